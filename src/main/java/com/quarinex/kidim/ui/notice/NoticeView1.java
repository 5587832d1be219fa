/*
 * Notice row with a small icon, a title and a description. It inflates notice_item_1, shows the
 * small icon and hides the large one, and setMessage fills the views from a NoticeMsgBody1. The
 * body is kept in a field so that the click listener, bound during construction, can open its jump
 * URL through the chat manager once a message has been bound.
 */
package com.quarinex.kidim.ui.notice;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarinex.kidim.R;
import com.quarinex.kidim.external.ImageSizeType;
import com.quarinex.kidim.msg.notice.NoticeMessage;
import com.quarinex.kidim.msg.notice.NoticeMsgBody1;
import com.quarinex.kidim.ui.ChatHost;
import com.quarinex.kidim.util.ChatUtils;

import tools.AnalyticsTracker;
import imageloader.ImageLoader2;

/**
 * 只有 小图标+文案的内容
 */
public class NoticeView1 extends NoticeView {

    private TextView timeView;
    private ImageView largeIconView;
    private TextView titleView;
    private ImageView smallIconView;
    private TextView descView;

    /**
     * Null until the first setMessage; the click handler does nothing while it is null.
     */
    private NoticeMsgBody1 msgBody;

    private void findViews() {
        timeView = (TextView) findViewById(R.id.tv_time_divide);
        largeIconView = (ImageView) findViewById(R.id.img_icon_large);
        titleView = (TextView) findViewById(R.id.tv_title);
        smallIconView = (ImageView) findViewById(R.id.img_icon_small);
        descView = (TextView) findViewById(R.id.tv_desc);
    }

    public NoticeView1(Context context, ChatHost chatHost) {
        super(context, chatHost);
    }

    @Override
    public int getLayoutId() {
        return R.layout.notice_item_1;
    }

    @Override
    public void inflateLayout(Context context) {
        super.inflateLayout(context);
        findViews();
        // notice_item_1 is shared with NoticeView2, which shows the opposite icon, so each
        // subclass fixes the icon visibility here.
        largeIconView.setVisibility(View.GONE);
        smallIconView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void bindEvents() {
        super.bindEvents();
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (msgBody != null) {
                    AnalyticsTracker.track("");
                    chatHost.getChatManager().openLink(getContext(), null, msgBody.getJumpUrl(), null);
                }
            }
        });
    }

    @Override
    public void setMessage(int position, NoticeMessage msg) {

        String date = ChatUtils.formatTime(msg.getCreateTime());
        timeView.setText(date);

        // The cast requires the message body to be a NoticeMsgBody1, and msg must not be null;
        // otherwise setMessage throws.
        NoticeMsgBody1 msgBody = (NoticeMsgBody1) msg.getChatMsgBody();
        this.msgBody = msgBody;

        titleView.setText(msgBody.getMsgTitle());
        descView.setText(msgBody.getMsgContent());
        ImageLoader2.loadImage(smallIconView, msgBody.getMsgPicUrl(), ImageSizeType.SMALL, 0, null);
    }
}
