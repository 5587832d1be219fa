/*
 * Renders a simple notice row with a small icon, a title, a description and a divider time, all
 * taken from a NoticeMsgBody6. inflateLayout binds the views, and setMessage fills them and stores
 * the body. A tap anywhere on the row sends an analytics event and opens the body's jump URL.
 */
package com.quarinex.kidim.ui.notice;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarinex.kidim.R;
import com.quarinex.kidim.external.ImageSizeType;
import com.quarinex.kidim.msg.notice.NoticeMsgBody6;
import com.quarinex.kidim.msg.notice.NoticeMessage;
import com.quarinex.kidim.ui.ChatHost;
import com.quarinex.kidim.util.ChatUtils;

import tools.AnalyticsTracker;
import imageloader.ImageLoader2;

public class NoticeView6 extends NoticeView {

    private ImageView icon;
    private TextView title;
    private TextView desc;
    private TextView timeDivide;
    /**
     * Stays null until setMessage runs, so a row tap before then does nothing.
     */
    private NoticeMsgBody6 msgBody;

    private void bindViews() {
        icon = findViewById(R.id.img_icon_small);
        title = findViewById(R.id.tv_title);
        desc = findViewById(R.id.tv_desc);
        timeDivide = findViewById(R.id.tv_time_divide);
    }

    public NoticeView6(Context context, ChatHost chatHost) {
        super(context, chatHost);
    }

    @Override
    public int getLayoutId() {
        return R.layout.notice_item_6;
    }

    @Override
    public void inflateLayout(Context context) {
        super.inflateLayout(context);
        bindViews();
    }

    @Override
    protected void bindEvents() {
        super.bindEvents();
        // Only the row itself gets a listener, so a tap on any child that does not take clicks
        // itself reaches this handler.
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
        // Assumes the message carries a NoticeMsgBody6; any other body type throws a
        // ClassCastException here, before any view is changed.
        NoticeMsgBody6 body = (NoticeMsgBody6) noticeMessage.getChatMsgBody();
        this.msgBody = body;
        title.setText(body.getMsgTitle());
        desc.setText(body.getMsgContent());

        ImageLoader2.loadImage(icon, body.getMsgPicUrl(), ImageSizeType.SMALL, 0, null);

        // The divider text is built from the message's creation time rather than from a field of
        // the body.
        String time = ChatUtils.formatDividerTime(noticeMessage.getCreateTime());
        timeDivide.setText(time);
    }
}
