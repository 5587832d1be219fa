/*
 * Renders a notice row by reusing the notice_item_1 layout with only its small icon showing.
 * inflateLayout binds the views and fixes the icon visibility once. setMessage fills the divider
 * time, title, description and small icon from a NoticeMsgBody7 and stores the body. A tap on the
 * row sends an analytics event and opens the body's message URL.
 */
package com.quarinex.kidim.ui.notice;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarinex.kidim.R;
import com.quarinex.kidim.external.ImageSizeType;
import com.quarinex.kidim.msg.notice.NoticeMsgBody7;
import com.quarinex.kidim.msg.notice.NoticeMessage;
import com.quarinex.kidim.ui.ChatHost;
import com.quarinex.kidim.util.ChatUtils;

import tools.AnalyticsTracker;
import imageloader.ImageLoader2;

/**
 * 通知类型7
 *
 */

public class NoticeView7 extends NoticeView {

    private ImageView iconLarge;
    private TextView title;
    private ImageView iconSmall;
    private TextView desc;
    private TextView timeDivide;

    /**
     * Stays null until setMessage stores it, so row taps before then are ignored.
     */
    private NoticeMsgBody7 msgBody;

    private void bindViews() {
        timeDivide = (TextView) findViewById(R.id.tv_time_divide);
        iconLarge = (ImageView) findViewById(R.id.img_icon_large);
        title = (TextView) findViewById(R.id.tv_title);
        iconSmall = (ImageView) findViewById(R.id.img_icon_small);
        desc = (TextView) findViewById(R.id.tv_desc);
    }

    public NoticeView7(Context context, ChatHost chatHost) {
        super(context, chatHost);
    }

    @Override
    public int getLayoutId() {
        // Shares the notice_item_1 layout; what differs for this row is set in inflateLayout by
        // the icon visibility below.
        return R.layout.notice_item_1;
    }

    @Override
    public void inflateLayout(Context context) {
        super.inflateLayout(context);
        bindViews();

        // Set once here rather than per message, because setMessage loads only the small icon and
        // never touches the large one.
        iconLarge.setVisibility(View.GONE);
        iconSmall.setVisibility(View.VISIBLE);

    }

    @Override
    protected void bindEvents() {
        super.bindEvents();
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (msgBody != null) {
                    AnalyticsTracker.trackEvent("");
                    // Opens the message URL of the body, not a jump URL as the other row types do.
                    chatHost.getChatManager().openLink(getContext(), null, msgBody.getMsgUrl(), null);
                }
            }
        });
    }

    @Override
    public void setMessage(int groupPosition, NoticeMessage noticeMessage) {
        // The divider time is set before the cast, so it is still updated if the cast below
        // throws.
        String dateStr = ChatUtils.formatDividerTime(noticeMessage.getCreateTime());
        timeDivide.setText(dateStr);

        NoticeMsgBody7 body = (NoticeMsgBody7) noticeMessage.getChatMsgBody();
        this.msgBody = body;

        title.setText(body.getMsgTitle());
        desc.setText(body.getMsgContent());

        ImageLoader2.loadImage(iconSmall, body.getMsgPicUrl(), ImageSizeType.SMALL, 0, null);
    }
}
