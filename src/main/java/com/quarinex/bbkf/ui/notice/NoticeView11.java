/*
 * Shows a notice with a title and a description taken from the message body. A tap opens the
 * body's jump URL through the chat manager. The listener is installed once during construction and
 * reads the body stored by the last setMessage call, so a tap before any binding, or with a null
 * or empty URL, does nothing.
 */
package com.quarinex.bbkf.ui.notice;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.quarinex.bbkf.R;
import com.quarinex.bbkf.msg.notice.NoticeMsgBody11;
import com.quarinex.bbkf.msg.notice.NoticeMessage;
import com.quarinex.bbkf.ui.ChatContext;
import com.quarinex.bbkf.util.DateUtil;

import bridge.Tracker;

/**
 * 消息11
 */
public class NoticeView11 extends NoticeView {

    private TextView tvTimeDivide;
    private TextView titleView;
    private TextView descView;
    /**
     * This field is written only by setMessage and is read by the click listener.
     */
    private NoticeMsgBody11 msgBody;


    private void bindViews() {
        tvTimeDivide = (TextView) findViewById(R.id.tv_time_divide);
        titleView = (TextView) findViewById(R.id.tv_title);
        descView = (TextView) findViewById(R.id.tv_desc);
    }

    public NoticeView11(Context context, ChatContext chatContext) {
        super(context, chatContext);
    }

    @Override
    public int getLayoutId() {
        return R.layout.bbkf_notice_item_11;
    }

    @Override
    public void inflateLayout(Context context) {
        super.inflateLayout(context);
        bindViews();
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (msgBody != null && !TextUtils.isEmpty(msgBody.getJumpUrl())) {
                    Tracker.track("");
                    chatContext.getChatManager().openLink(getContext(), null, msgBody.getJumpUrl(), null);
                }
            }
        });
    }

    @Override
    public void setMessage(int posion, NoticeMessage message) {
        String time = DateUtil.formatTime(message.getCreateTime());
        tvTimeDivide.setText(time);

        // The cast expects a NoticeMsgBody11. The body is kept so that the listener can use its
        // jump URL later.
        msgBody = (NoticeMsgBody11) message.getChatMsgBody();

        titleView.setText(msgBody.getMsgTitle());
        descView.setText(msgBody.getMsgContent());

    }

}
