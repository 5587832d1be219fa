/*
 * Shows a notice whose body is a NoticeMsgBody7. It reuses layout item 1 but shows that layout's
 * small icon instead of the large one. inflateLayout finds the views and fixes the icon visibility
 * once. setMessage then fills the divider time, title, content and small icon, and keeps the body
 * for the click handler. That handler tracks an event and opens the body's message URL.
 */
package com.quarinex.bbkf.ui.notice;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarinex.bbkf.R;
import com.quarinex.bbkf.external.ImageSizeType;
import com.quarinex.bbkf.msg.notice.NoticeMsgBody7;
import com.quarinex.bbkf.msg.notice.NoticeMessage;
import com.quarinex.bbkf.ui.ChatContext;
import com.quarinex.bbkf.util.DateUtil;

import eh.ImageLoader;
import eh.Tracker;

public class NoticeView7 extends NoticeView {
    private TextView timeDivide;
    private ImageView largeIcon;
    private TextView title;
    private ImageView smallIcon;
    private TextView desc;
    private NoticeMsgBody7 msgBody;

    public NoticeView7(Context context, ChatContext chatContext) {
        super(context, chatContext);
    }

    @Override
    public int getLayoutId() {
        // Shares layout item 1, which holds both a large and a small icon view.
        return R.layout.bbkf_notice_item_1;
    }

    @Override
    public void inflateLayout(Context context) {
        super.inflateLayout(context);
        findViews();
        // Visibility is set only here, never in setMessage, so every bound message shows the small
        // icon and the large one stays hidden.
        largeIcon.setVisibility(GONE);
        smallIcon.setVisibility(VISIBLE);
    }

    private void findViews() {
        timeDivide = (TextView) findViewById(R.id.tv_time_divide);
        largeIcon = (ImageView) findViewById(R.id.img_icon_large);
        title = (TextView) findViewById(R.id.tv_title);
        smallIcon = (ImageView) findViewById(R.id.img_icon_small);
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
                    // Unlike the other notice views, this one opens the body's message URL rather
                    // than a jump URL.
                    chatContext.getChatManager().handleUrl(getContext(), null, msgBody.getMsgUrl(), null);
                }
            }
        });
    }

    @Override
    public void setMessage(int index, NoticeMessage msg) {
        String currentText = DateUtil.formatDivideTime(msg.getCreateTime());
        timeDivide.setText(currentText);
        // Throws ClassCastException unless the body is a NoticeMsgBody7.
        NoticeMsgBody7 body = (NoticeMsgBody7) msg.getChatMsgBody();
        msgBody = body;
        title.setText(body.getMsgTitle());
        desc.setText(body.getMsgContent());
        ImageLoader.loadImage(smallIcon, body.getMsgPicUrl(), ImageSizeType.SMALL, 0, null);
    }
}
