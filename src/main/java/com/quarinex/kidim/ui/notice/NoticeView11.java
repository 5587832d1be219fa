/*
 * Small notice row showing the time, title and description from a NoticeMsgBody11. The click
 * listener is bound during construction and reads the body that setMessage stores. It opens the
 * body's jump URL through the chat manager only when a body is bound and its URL is non-empty.
 */
package com.quarinex.kidim.ui.notice;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.quarinex.kidim.R;
import com.quarinex.kidim.msg.notice.NoticeMessage;
import com.quarinex.kidim.msg.notice.NoticeMsgBody11;
import com.quarinex.kidim.ui.ChatHost;
import com.quarinex.kidim.util.ChatUtils;

import tools.AnalyticsTracker;

/**
 * 小通知
 */
public class NoticeView11 extends NoticeView {

    private TextView timeView;
    private TextView titleView;
    private TextView descView;

    /**
     * Set by setMessage and null until then, which the click handler checks.
     */
    private NoticeMsgBody11 msgBody;

    private void findViews() {
        timeView = (TextView) findViewById(R.id.tv_time_divide);
        titleView = (TextView) findViewById(R.id.tv_title);
        descView = (TextView) findViewById(R.id.tv_desc);
    }

    public NoticeView11(Context context, ChatHost chatHost) {
        super(context, chatHost);
    }

    @Override
    public int getLayoutId() {
        return R.layout.notice_item_11;
    }

    @Override
    public void inflateLayout(Context context) {
        super.inflateLayout(context);
        findViews();
    }

    @Override
    protected void bindEvents() {
        super.bindEvents();
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (msgBody != null && !TextUtils.isEmpty(msgBody.getJumpUrl())) {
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

        // Requires a non-null message whose body is a NoticeMsgBody11, or the cast and the getters
        // below throw.
        NoticeMsgBody11 msgBody = (NoticeMsgBody11) msg.getChatMsgBody();
        this.msgBody = msgBody;

        titleView.setText(msgBody.getMsgTitle());
        descView.setText(msgBody.getMsgContent());
    }
}
