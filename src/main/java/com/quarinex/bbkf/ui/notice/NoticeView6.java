/*
 * Shows a notice whose body is a NoticeMsgBody6 as a small icon, a title, a content line and a
 * divided creation time, using layout item 6. inflateLayout finds the child views that setMessage
 * fills. setMessage also keeps the body so that the item's click handler can track an event and
 * open its jump URL. Before the first bind, a click does nothing.
 */
package com.quarinex.bbkf.ui.notice;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarinex.bbkf.R;
import com.quarinex.bbkf.external.ImageSizeType;
import com.quarinex.bbkf.msg.notice.NoticeMsgBody6;
import com.quarinex.bbkf.msg.notice.NoticeMessage;
import com.quarinex.bbkf.ui.ChatContext;
import com.quarinex.bbkf.util.DateUtil;

import eh.ImageLoader;
import eh.Tracker;

public class NoticeView6 extends NoticeView {
    private ImageView icon;
    private TextView timeDivide;
    private TextView title;
    private TextView desc;
    /**
     * Last bound body, read by the click handler; null until setMessage runs.
     */
    private NoticeMsgBody6 msgBody;

    public NoticeView6(Context context, ChatContext chatContext) {
        super(context, chatContext);
    }

    @Override
    public int getLayoutId() {
        return R.layout.bbkf_notice_item_6;
    }

    @Override
    public void inflateLayout(Context context) {
        super.inflateLayout(context);
        findViews();
    }

    private void findViews() {
        icon = (ImageView) findViewById(R.id.img_icon_small);
        timeDivide = (TextView) findViewById(R.id.tv_time_divide);
        title = (TextView) findViewById(R.id.tv_title);
        desc = (TextView) findViewById(R.id.tv_desc);
    }

    @Override
    protected void setListeners() {
        super.setListeners();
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
    public void setMessage(int index, NoticeMessage msg) {
        // Throws ClassCastException unless the message carries a NoticeMsgBody6.
        NoticeMsgBody6 body6 = (NoticeMsgBody6) msg.getChatMsgBody();
        this.msgBody = body6;
        title.setText(body6.getMsgTitle());
        desc.setText(body6.getMsgContent());
        ImageLoader.loadImage(icon, body6.getMsgPicUrl(), ImageSizeType.SMALL, 0, null);
        // The divider shows the message's creation time, not a time taken from the body.
        String currentText = DateUtil.formatDivideTime(msg.getCreateTime());
        timeDivide.setText(currentText);
    }
}
