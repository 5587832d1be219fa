/*
 * Renders a notice whose type has no dedicated layout. It shows the message's creation time, and a
 * tap opens the base jump URL from ChatHelper through the chat manager instead of any link carried
 * by the message. The base NoticeView constructor runs inflateLayout and then setListeners, so the
 * view references and the horizontal margin are ready before setMessage is first called.
 * setMessage uses the message type to decide two things together: whether the time divider is
 * shown, and whether the content layout gets side margins.
 */
package com.quarinex.bbkf.ui.notice;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quarinex.bbkf.R;
import com.quarinex.bbkf.ui.ChatContext;
import com.quarinex.bbkf.util.DateUtil;

import bridge.Tracker;

import helper.ChatHelper;

import utils.Logger;

import com.quarinex.bbkf.msg.notice.NoticeMessage;

/**
 * 不支持的消息类型
 * 
 */
public class NoticeNotSupportView extends NoticeView {

    private TextView tvTimeDivide;
    private View contentLayout;
    private int horizontalMargin;

    public NoticeNotSupportView(Context context, ChatContext chatContext) {
        super(context, chatContext);
    }

    @Override
    public int getLayoutId() {
        return R.layout.bbkf_notice_item_not_support;
    }

    @Override
    public void inflateLayout(Context context) {
        super.inflateLayout(context);
        tvTimeDivide = (TextView) findViewById(R.id.tv_time_divide);
        contentLayout = findViewById(R.id.content_layout);
        // Read once at inflation so that each setMessage call only switches between this pixel
        // value and zero, without reading resources again.
        horizontalMargin = context.getResources().getDimensionPixelSize(R.dimen.chat_common_horizontal_margin);
    }

    @Override
    protected void setListeners() {
        super.setListeners();
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.track("");
                // The tap ignores the bound message and opens the same base URL every time,
                // passing null for the other two arguments.
                chatContext.getChatManager().openLink(getContext(), null, ChatHelper.getJumpBaseUrl(), null);
            }
        });
    }

    @Override
    public void setMessage(int position, NoticeMessage message) {
        String time = DateUtil.formatTime(message.getCreateTime());
        tvTimeDivide.setText(time);

        String msgType = message.getMsgType();
        // When the type passes both checks, the divider is shown and the content is inset on both
        // sides. Otherwise the divider is hidden and both margins are reset to zero.
        if (!TextUtils.equals(msgType, "") && !TextUtils.equals(msgType, "")) {
            tvTimeDivide.setVisibility(View.VISIBLE);
            setContentMargin(horizontalMargin);
        } else {
            tvTimeDivide.setVisibility(View.GONE);
            setContentMargin(0);
        }
    }

    /**
     * Writes equal left and right margins into the content layout's params. Params that are not
     * MarginLayoutParams are left unchanged. Any Throwable is logged rather than thrown, so
     * binding the row goes on.
     */
    private void setContentMargin(int margin) {
        try {
            ViewGroup.LayoutParams params = contentLayout.getLayoutParams();
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) params;
                layoutParams.leftMargin = margin;
                layoutParams.rightMargin = margin;
            }
        } catch (Throwable e) {
            Logger.error("ddddddddddd", e);
        }
    }
}
