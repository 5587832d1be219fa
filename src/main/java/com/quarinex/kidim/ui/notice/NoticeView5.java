/*
 * Renders a notice row with a sender's avatar, nickname, an optional user-type badge, the message
 * text and a divider time. The right-hand side of the row shows either a picture or a short title.
 * inflateLayout binds the child views, and setMessage fills them from a NoticeMsgBody5 and keeps
 * that body. The click handlers attached in bindEvents read the kept body. A tap on the avatar
 * opens a user profile, and a tap on the right-hand picture or title opens the body's right link.
 * A tap on the content mask or anywhere else on the row opens the jump URL, and the row tap also
 * sends an analytics event.
 */
package com.quarinex.kidim.ui.notice;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarinex.component.view.font.TypeFaceTextView;
import com.quarinex.kidim.R;
import com.quarinex.kidim.external.ImageSizeType;
import com.quarinex.kidim.msg.notice.NoticeMsgBody5;
import com.quarinex.kidim.msg.notice.NoticeMessage;
import com.quarinex.kidim.ui.ChatHost;
import com.quarinex.kidim.util.ChatUtils;

import tools.AnalyticsTracker;
import imageloader.ImageLoader2;
import tools.KwimRouter;

public class NoticeView5 extends NoticeView {

    private ImageView headImage;
    private TypeFaceTextView title;
    private TypeFaceTextView userTalent;
    private TextView desc;
    private TextView targetContent;
    private ImageView targetPic;
    private TextView timeDivide;
    /**
     * Holds the body of the message currently shown. It stays null until setMessage runs, so every
     * click handler below does nothing before then.
     */
    private NoticeMsgBody5 msgBody;

    /**
     * Must run after the layout is inflated, because each lookup searches this view's children;
     * inflateLayout calls it right after the superclass inflates.
     */
    private void bindViews() {
        headImage = findViewById(R.id.img_head);
        targetContent = findViewById(R.id.tv_target_content);
        targetPic = findViewById(R.id.img_target_pic);
        title = findViewById(R.id.tv_title);
        userTalent = findViewById(R.id.tv_user_talent);
        desc = findViewById(R.id.tv_desc);
        timeDivide = findViewById(R.id.tv_time_divide);

    }

    public NoticeView5(Context context, ChatHost chatHost) {
        super(context, chatHost);
    }

    @Override
    public int getLayoutId() {
        return R.layout.notice_item_5;
    }

    @Override
    public void inflateLayout(Context context) {
        super.inflateLayout(context);
        bindViews();
    }

    @Override
    protected void bindEvents() {
        // The listeners below are set on fields that bindViews fills, so this relies on
        // inflateLayout having run first; otherwise setOnClickListener would be called on null.
        super.bindEvents();
        headImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (msgBody != null) {
                    // The profile is chosen from both the uid and the user type of the current
                    // body.
                    KwimRouter.openUserProfile(getContext(), msgBody.getUid(), msgBody.getUserType());
                }
            }
        });
        targetPic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (msgBody != null) {
                    chatHost.getChatManager().openLink(getContext(), null, msgBody.getMsgRightLinkUrl(), null);
                }
            }
        });
        targetContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (msgBody != null) {
                    chatHost.getChatManager().openLink(getContext(), null, msgBody.getMsgRightLinkUrl
                            (), null);
                }
            }
        });
        findViewById(R.id.fl_content_mask).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (msgBody != null) {
                    chatHost.getChatManager().openLink(getContext(), null, msgBody.getJumpUrl(), null);
                }
            }
        });

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (msgBody != null) {
                    AnalyticsTracker.trackEvent("");
                    chatHost.getChatManager().openLink(getContext(), null, msgBody.getJumpUrl(), null);
                }
            }
        });

    }

    @Override
    public void setMessage(int groupPosition, NoticeMessage noticeMessage) {
        // Expects a non-null body of type NoticeMsgBody5; a body of any other type fails this cast
        // with a ClassCastException.
        NoticeMsgBody5 body = (NoticeMsgBody5) noticeMessage.getChatMsgBody();
        this.msgBody = body;

        ImageLoader2.loadImage(headImage, body.getPhoto(), ImageSizeType.SMALL, 0, null);
        title.setText(body.getNick());
        // The badge shows only when the user type is positive and has a non-empty name; for
        // example, type 0 hides it even when a name is present.
        if (body.getUserType() > 0 && !TextUtils.isEmpty(body.getUserTypeName())) {
            userTalent.setVisibility(VISIBLE);
            userTalent.setText(body.getUserTypeName());
        } else {
            userTalent.setVisibility(GONE);
        }
        // The right-hand slot prefers the picture. A non-empty picture URL shows the image and
        // hides the title; otherwise a non-empty title shows as text; otherwise both stay hidden.
        // For instance, an empty picture URL with the title "News" shows the text "News" and hides
        // the image.
        if (!TextUtils.isEmpty(body.getMsgPicUrl())) {
            targetPic.setVisibility(VISIBLE);
            targetContent.setVisibility(GONE);
            ImageLoader2.loadImage(targetPic, body.getMsgPicUrl(), ImageSizeType.SMALL, 0, null);
        } else if (!TextUtils.isEmpty(body.getMsgTitle())) {
            targetPic.setVisibility(GONE);
            targetContent.setVisibility(VISIBLE);
            targetContent.setText(body.getMsgTitle());
            ImageLoader2.loadImage(targetPic, body.getMsgPicUrl(), ImageSizeType.SMALL, View.GONE, null);
        } else {
            targetPic.setVisibility(GONE);
            targetContent.setVisibility(GONE);
            ImageLoader2.loadImage(targetPic, body.getMsgPicUrl(), ImageSizeType.SMALL, View.GONE, null);
        }
        desc.setText(body.getMsgContent());


        // The divider text comes from the message's creation time, not from the body.
        String timeStr = ChatUtils.formatDividerTime(noticeMessage.getCreateTime());
        timeDivide.setText(timeStr);
    }
}
