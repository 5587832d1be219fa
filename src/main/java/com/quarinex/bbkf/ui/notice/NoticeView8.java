/*
 * Shows a member behaviour notice from a NoticeMsgBody8: avatar, nickname, level, an identity
 * icon, the behaviour with its own time, a prompt, content and a title chosen by behaviour type.
 * inflateLayout finds every child view, setListeners wires the avatar and contact taps, and
 * setMessage fills the views and stores the body those taps read. Both taps do nothing until a
 * body with a non-empty uid is bound. getTypeText maps the numeric type to a string resource and
 * is shared by the title and the contact tracking.
 */
package com.quarinex.bbkf.ui.notice;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quarinex.bbkf.R;
import com.quarinex.bbkf.external.ImageSizeType;
import com.quarinex.bbkf.msg.notice.NoticeMsgBody8;
import com.quarinex.bbkf.msg.notice.NoticeMessage;
import com.quarinex.bbkf.ui.ChatContext;
import com.quarinex.bbkf.util.DateUtil;
import com.quarinex.component.view.squareview.SquareImageView;

import eh.ChatNavigator;
import eh.ImageLoader;
import eh.Tracker;

public class NoticeView8 extends NoticeView {
    private SquareImageView avatar;
    private TextView nickname;
    private TextView behavior;
    private ImageView identityIcon;
    private TextView level;
    private TextView behaviorTime;
    private TextView prompt;
    private TextView content;
    private TextView behaviorTitle;
    private TextView timeDivide;
    private RelativeLayout contactLayout;
    private NoticeMsgBody8 msgBody;
    /**
     * Constructor context, used for string lookups, navigation and the Activity check.
     */
    private Context context;

    public NoticeView8(Context context, ChatContext chatContext) {
        super(context, chatContext);
        this.context = context;
    }

    @Override
    protected void inflateLayout(Context context) {
        super.inflateLayout(context);
        avatar = (SquareImageView) findViewById(R.id.siv_im_notice_member_avatar);
        nickname = (TextView) findViewById(R.id.tv_im_notice_member_name);
        behavior = (TextView) findViewById(R.id.tv_notice_member_behavior);
        identityIcon = (ImageView) findViewById(R.id.iv_notice_member_identity);
        level = (TextView) findViewById(R.id.tv_notice_member_level);
        behaviorTime = (TextView) findViewById(R.id.tv_notice_member_behavior_time);
        prompt = (TextView) findViewById(R.id.tv_notice_predict_prompt);
        content = (TextView) findViewById(R.id.tv_notice_behavior_content);
        behaviorTitle = (TextView) findViewById(R.id.tv_notice_behavior_title);
        contactLayout = (RelativeLayout) findViewById(R.id.rl_notice_contact_member);
        timeDivide = (TextView) findViewById(R.id.tv_time_divide);
    }

    @Override
    public int getLayoutId() {
        return R.layout.bbkf_notice_item_8;
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (msgBody != null && !TextUtils.isEmpty(msgBody.getUid())) {
                    ChatNavigator.openMemberHome(context, msgBody.getUid());
                }
            }
        });
        // Contact taps need a bound uid and a context that is an Activity, because openRoute takes
        // an Activity; otherwise nothing happens.
        contactLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (msgBody != null && !TextUtils.isEmpty(msgBody.getUid()) && context instanceof Activity) {
                    // The tracking event is sent only for types 0 and 1, with the type text as its
                    // parameter; the route opens either way.
                    if (!TextUtils.isEmpty(getTypeText(msgBody.getType()))) {
                        Tracker.trackEventWithParam("", getTypeText(msgBody.getType()));
                    }
                    // The route passes the member's uid as the user id of a conversation command.
                    ChatNavigator.openRoute((Activity) context, String
                            .format("https://api.appc.mall.example?cmd=%s&userid=%s&scenetype=%s", "imconversation", msgBody.getUid(), ""));
                }
            }
        });
        // Tapping the rest of the item only records a tracking event; it opens nothing and does
        // not read msgBody.
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.trackEvent("");
            }
        });
    }

    @Override
    public void setMessage(int index, NoticeMessage msg) {
        // A null message leaves every view as it was. A null body after the cast still updates the
        // divider time but nothing else.
        if (msg != null) {
            String currentText = DateUtil.formatDivideTime(msg.getCreateTime());
            timeDivide.setText(currentText);
            msgBody = (NoticeMsgBody8) msg.getChatMsgBody();
            if (msgBody != null) {
                ImageLoader.loadAvatar(avatar, msgBody.getAvatarUrl(), ImageSizeType.SMALL, 0, null);
                nickname.setText(msgBody.getNickName());
                behavior.setText(msgBody.getBehavior());
                level.setText(msgBody.getLevel());
                // The icon shows only when the flag is exactly 1; 0 or any other value hides it.
                identityIcon.setVisibility(msgBody.getIsBlackGold() == 1 ? View.VISIBLE : View.GONE);
                // The behaviour time uses formatTime on the body's time, while the divider above
                // uses formatDivideTime on the message creation time.
                behaviorTime.setText(DateUtil.formatTime(msgBody.getTime()));
                prompt.setText(msgBody.getPrompt());
                content.setText(msgBody.getMsgContent());
                // For types other than 0 and 1, getTypeText returns null and the title is left
                // unchanged.
                if (!TextUtils.isEmpty(getTypeText(msgBody.getType()))) {
                    behaviorTitle.setText(getTypeText(msgBody.getType()));
                }
            }
        }
    }

    /**
     * Types 0 and 1 map to two string resources. Any other value returns null, which both callers
     * check with TextUtils.isEmpty.
     */
    private String getTypeText(int type) {
        switch (type) {
            case 0:
                return context.getString(R.string.im_scan_sign_in_content);
            case 1:
                return context.getString(R.string.im_scan_shopping_content);
            default:
                return null;
        }
    }

}
