/*
 * Renders a member-activity notice showing an avatar, nickname, behavior, level and identity icon.
 * It also shows the behavior time, a prompt, the content, a title picked from the behavior type,
 * and a divider time. inflateLayout binds the views, and setMessage fills them from a
 * NoticeMsgBody8 and keeps the body. The click handlers in bindEvents read that body. A tap on the
 * avatar opens the member's profile. A tap on the contact area sends an analytics event and opens
 * a conversation with the member through a command URL. A tap on the rest of the row only records
 * an analytics event.
 */
package com.quarinex.kidim.ui.notice;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quarinex.component.view.squareview.SquareImageView;
import com.quarinex.kidim.R;
import com.quarinex.kidim.external.ImageSizeType;
import com.quarinex.kidim.msg.notice.NoticeMsgBody8;
import com.quarinex.kidim.msg.notice.NoticeMessage;
import com.quarinex.kidim.ui.ChatHost;
import com.quarinex.kidim.util.ChatUtils;

import tools.AnalyticsTracker;
import imageloader.ImageLoader2;
import tools.KwimRouter;

public class NoticeView8 extends NoticeView {

    private SquareImageView avatar;
    private TextView nickName;
    private TextView behavior;
    private ImageView identityIcon;
    private TextView level;
    private TextView behaviorTime;
    private TextView prompt;
    private TextView content;
    private TextView behaviorTitle;
    private RelativeLayout contactMember;
    private TextView timeDivide;
    private NoticeMsgBody8 msgBody;
    /**
     * Kept so that getTypeText can look up strings and the contact handler can cast it to an
     * Activity.
     */
    private Context context;

    public NoticeView8(Context context, ChatHost chatHost) {
        super(context, chatHost);
        this.context = context;
    }

    @Override
    protected void inflateLayout(Context context) {
        super.inflateLayout(context);
        avatar = (SquareImageView) findViewById(R.id.siv_im_notice_member_avatar);
        nickName = (TextView) findViewById(R.id.tv_im_notice_member_name);
        behavior = (TextView) findViewById(R.id.tv_notice_member_behavior);
        identityIcon = (ImageView) findViewById(R.id.iv_notice_member_identity);
        level = (TextView) findViewById(R.id.tv_notice_member_level);
        behaviorTime = (TextView) findViewById(R.id.tv_notice_member_behavior_time);
        prompt = (TextView) findViewById(R.id.tv_notice_predict_prompt);
        content = (TextView) findViewById(R.id.tv_notice_behavior_content);
        behaviorTitle = findViewById(R.id.tv_notice_behavior_title);
        contactMember = findViewById(R.id.rl_notice_contact_member);
        timeDivide = (TextView) findViewById(R.id.tv_time_divide);
    }

    @Override
    public int getLayoutId() {
        return R.layout.notice_item_8;
    }


    @Override
    protected void bindEvents() {
        super.bindEvents();
        avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Needs a stored body with a non-empty uid; otherwise the tap is ignored.
                if (msgBody != null && !TextUtils.isEmpty(msgBody.getUid())) {
                    KwimRouter.openMemberProfile(context, msgBody.getUid());
                }
            }
        });
        contactMember.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an Activity can be passed to openCommandUrl, so with any other context the
                // tap does nothing.
                if (msgBody != null && !TextUtils.isEmpty(msgBody.getUid()) && context instanceof Activity) {
                    // The event is sent only for types 0 and 1, the two types getTypeText maps to
                    // a label; the label itself is the event parameter.
                    if (!TextUtils.isEmpty(getTypeText(msgBody.getType()))) {
                        AnalyticsTracker.trackEventWithParam("", getTypeText(msgBody.getType()));
                    }

                    // opens a conversation with the member through a command link
                    KwimRouter.openCommandUrl((Activity) context, String.format("https://api.router.example?cmd=%s&userid=%s&scenetype=%s",
                            "imconversation", msgBody.getUid(), ""));
                }
            }
        });

        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the other handlers, this one needs no body and never navigates.
                AnalyticsTracker.trackEvent("");
            }
        });
    }

    @Override
    public void setMessage(int groupPosition, NoticeMessage noticeMessage) {
        // A null message returns at once and leaves every view, including the divider time, as it
        // was.
        if (noticeMessage == null) {
            return;
        }

        String time = ChatUtils.formatDividerTime(noticeMessage.getCreateTime());
        timeDivide.setText(time);
        this.msgBody = (NoticeMsgBody8) noticeMessage.getChatMsgBody();
        // The divider time is already set at this point, so a message with no body still updates
        // it while the other fields keep their previous values.
        if (msgBody == null) return;
        ImageLoader2.loadAvatarImage(avatar, msgBody.getAvatarUrl(), ImageSizeType.SMALL, 0, null);
        nickName.setText(msgBody.getNickName());
        behavior.setText(msgBody.getBehavior());
        level.setText(msgBody.getLevel());
        // The identity icon shows only for the value 1; both 0 and 2 hide it.
        identityIcon.setVisibility(msgBody.getIsBlackGold() == 1 ? View.VISIBLE : View.GONE);
        behaviorTime.setText(ChatUtils.formatTime(msgBody.getTime()));
        prompt.setText(msgBody.getPrompt());
        content.setText(msgBody.getMsgContent());
        // For an unmapped type the title is left unchanged. For example, type 1 sets the shopping
        // label, while type 5 leaves whatever text was there before.
        if (!TextUtils.isEmpty(getTypeText(msgBody.getType()))) {
            behaviorTitle.setText(getTypeText(msgBody.getType()));
        }
    }

    private final static int TYPE_TEXT_SIGN_IN = 0x00;

    private final static int TYPE_TEXT_SHOPPING = 0x01;


    /**
     * Maps the behavior type to a localized label: 0 to the sign-in string, 1 to the shopping
     * string, and any other value to null. Callers treat null as no label.
     */
    private String getTypeText(int type) {
        switch (type) {
            case TYPE_TEXT_SIGN_IN:
                return context.getString(R.string.im_scan_sign_in_content);
            case TYPE_TEXT_SHOPPING:
                return context.getString(R.string.im_scan_shopping_content);
            default:
                return null;
        }
    }
}
