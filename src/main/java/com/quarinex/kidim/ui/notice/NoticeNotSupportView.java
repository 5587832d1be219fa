/*
 * Placeholder row for notices whose type has no dedicated view: it shows the message time and,
 * when tapped, opens the base URL from AppConfig through the chat host's chat manager. The base
 * class inflates notice_item_not_support and calls inflateLayout and bindEvents from its
 * constructor, so the views and margin cached here are ready before setMessage runs. setMessage
 * then shows or hides the time divider and gives the content matching side margins, either zero or
 * the common horizontal margin.
 */
package com.quarinex.kidim.ui.notice;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quarinex.kidim.R;
import com.quarinex.kidim.msg.notice.NoticeMessage;
import com.quarinex.kidim.ui.ChatHost;
import com.quarinex.kidim.util.ChatUtils;

import imlog.Logger;

import tools.AnalyticsTracker;

import imconfig.AppConfig;

/**
 * 不支持的通知类型的占位视图
 */
public class NoticeNotSupportView extends NoticeView {

    private TextView timeView;
    private View contentLayout;

    /**
     * Pixel size of the common chat horizontal margin, read once at inflation and applied to both
     * sides of the content whenever the time divider is visible.
     */
    private int horizontalMargin;

    public NoticeNotSupportView(Context context, ChatHost chatHost) {
        super(context, chatHost);
    }

    @Override
    public int getLayoutId() {
        return R.layout.notice_item_not_support;
    }

    @Override
    public void inflateLayout(Context context) {
        super.inflateLayout(context);
        timeView = (TextView) findViewById(R.id.tv_time_divide);
        contentLayout = findViewById(R.id.content_layout);
        horizontalMargin = context.getResources().getDimensionPixelSize(R.dimen.chat_common_horizontal_margin);
    }

    @Override
    protected void bindEvents() {
        super.bindEvents();
        // The click target does not depend on the bound message, so a tap opens the base URL even
        // before setMessage has been called.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                AnalyticsTracker.track("");
                chatHost.getChatManager().openLink(getContext(), null, AppConfig.getBaseUrl(), null);
            }
        });
    }

    @Override
    public void setMessage(int position, NoticeMessage msg) {
        String date = ChatUtils.formatTime(msg.getCreateTime());
        timeView.setText(date);

        String msgType = msg.getMsgType();
        if (TextUtils.equals(msgType, "") || TextUtils.equals(msgType, "")) {
            timeView.setVisibility(View.GONE);
            setContentMargin(0);
        } else {
            timeView.setVisibility(View.VISIBLE);
            setContentMargin(horizontalMargin);
        }
    }

    /**
     * Writes the same value into the left and right margins of the content layout's existing
     * params. If those params are not MarginLayoutParams, nothing changes. Any throwable is logged
     * and swallowed, so binding carries on.
     */
    private void setContentMargin(int leftMargin) {
        try {
            ViewGroup.LayoutParams lp = contentLayout.getLayoutParams();
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams temp = (ViewGroup.MarginLayoutParams) lp;
                temp.leftMargin = leftMargin;
                temp.rightMargin = leftMargin;
            }
        } catch (Throwable e) {
            Logger.error("ddddddddddd", e);
        }
    }
}
