/*
 * Shows a notice whose body is a NoticeMsgBody5: the sender's avatar, nick and optional user type
 * label, then either a target picture or a target title, the message content and a divided
 * creation time. inflateLayout inflates the layout and caches the child views, and setListeners
 * then attaches handlers to those views, so the views must be found before setListeners runs.
 * setMessage stores the body in msgBody. Every click handler reads that field and does nothing
 * while it is still null, that is, before the first bind.
 */
package com.quarinex.bbkf.ui.notice;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarinex.bbkf.R;
import com.quarinex.bbkf.external.ImageSizeType;
import com.quarinex.bbkf.msg.notice.NoticeMsgBody5;
import com.quarinex.bbkf.msg.notice.NoticeMessage;
import com.quarinex.bbkf.ui.ChatContext;
import com.quarinex.bbkf.util.DateUtil;
import com.quarinex.component.view.font.TypeFaceTextView;

import eh.ChatNavigator;
import eh.ImageLoader;
import eh.Tracker;

public class NoticeView5 extends NoticeView {

    private TypeFaceTextView title; // 标题
    private TypeFaceTextView userTalent; // 用户标签
    private TextView targetContent; //目标的描述
    private ImageView targetPic;//目标图片
    private TextView desc;// 消息内容
    private TextView timeDivide; // 时间

    /**
     * Body of the last bound message, shared with all click handlers; null until setMessage runs.
     */
    private NoticeMsgBody5 msgBody;

    private ImageView headImage;

    public NoticeView5(Context context, ChatContext chatContext) {
        super(context, chatContext);
    }

    @Override
    public int getLayoutId() {
        return R.layout.bbkf_notice_item_5;
    }

    @Override
    public void inflateLayout(Context context) {
        super.inflateLayout(context);
        findViews();
    }

    private void findViews() {
        headImage = (ImageView) findViewById(R.id.img_head);
        targetContent = (TextView) findViewById(R.id.tv_target_content);
        targetPic = (ImageView) findViewById(R.id.img_target_pic);
        title = (TypeFaceTextView) findViewById(R.id.tv_title);
        userTalent = (TypeFaceTextView) findViewById(R.id.tv_user_talent);
        desc = (TextView) findViewById(R.id.tv_desc);
        timeDivide = (TextView) findViewById(R.id.tv_time_divide);
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        // Avatar taps open the sender's home page with the body's uid and user type.
        headImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (msgBody != null) {
                    ChatNavigator.openUserHome(getContext(), msgBody.getUid(), msgBody.getUserType());
                }
            }
        });
        // The target picture and the target text both open the right link URL, so whichever of the
        // two is visible leads to the same place.
        targetPic.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (msgBody != null) {
                    chatContext.getChatManager().handleUrl(getContext(), null, msgBody.getMsgRightLinkUrl(), null);
                }
            }
        });
        targetContent.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (msgBody != null) {
                    chatContext.getChatManager().handleUrl(getContext(), null, msgBody.getMsgRightLinkUrl(), null);
                }

            }
        });

        // The content mask and the whole item open the jump URL instead of the right link URL.
        findViewById(R.id.fl_content_mask).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (msgBody != null) {
                    chatContext.getChatManager().handleUrl(getContext(), null, msgBody.getJumpUrl(), null);
                }
            }
        });

        // Taps on the item itself also record a tracking event before opening the jump URL.
        setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (msgBody != null) {
                    Tracker.trackEvent("");
                    chatContext.getChatManager().handleUrl(getContext(), null, msgBody.getJumpUrl(), null);
                }

            }
        });

    }

    @Override
    public void setMessage(int pos, NoticeMessage msg) {
        // The cast throws ClassCastException if the message carries any other body type, so this
        // view must only be bound to NoticeMsgBody5 bodies.
        NoticeMsgBody5 body5 = (NoticeMsgBody5) msg.getChatMsgBody();
        msgBody = body5;

        ImageLoader.loadImage(headImage, body5.getPhoto(), ImageSizeType.SMALL, 0, null);
        title.setText(body5.getNick());

        // The label needs both a positive user type and a non-empty type name. For example, user
        // type 0 with a name hides it, and so does type 2 with an empty name.
        if (body5.getUserType() > 0 && !TextUtils.isEmpty(body5.getUserTypeName())) {
            userTalent.setVisibility(VISIBLE);
            userTalent.setText(body5.getUserTypeName());
        } else {
            userTalent.setVisibility(GONE);
        }

        // A picture URL wins over a title: when both are set, only the picture is shown and the
        // title text is not used.
        if (!TextUtils.isEmpty(body5.getMsgPicUrl())) {
            targetPic.setVisibility(VISIBLE);
            targetContent.setVisibility(GONE);

            ImageLoader.loadImage(targetPic, body5.getMsgPicUrl(), ImageSizeType.SMALL, 0, null);
        } else if (!TextUtils.isEmpty(body5.getMsgTitle())) {
            targetPic.setVisibility(GONE);
            targetContent.setVisibility(VISIBLE);
            targetContent.setText(body5.getMsgTitle());

            ImageLoader.loadImage(targetPic, body5.getMsgPicUrl(), ImageSizeType.SMALL, View.GONE, null);
        } else {
            // With neither a picture nor a title, the whole target area is hidden.
            targetPic.setVisibility(GONE);
            targetContent.setVisibility(GONE);

            ImageLoader.loadImage(targetPic, body5.getMsgPicUrl(), ImageSizeType.SMALL, View.GONE, null);
        }
        desc.setText(body5.getMsgContent());
        // The divider time comes from the message's creation time, not from the body.
        timeDivide.setText(DateUtil.formatDivideTime(msg.getCreateTime()));
    }
}
