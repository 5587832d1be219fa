/*
 * Shows a notice with a title, a description and a small icon loaded from the body's picture URL.
 * A tap opens the body's jump URL through the chat manager. It uses the same layout as NoticeView2
 * and, at inflation, hides the large image slot and shows the small one. The click listener is
 * installed once during construction and reads the body stored by the most recent setMessage call.
 */
package com.quarinex.bbkf.ui.notice;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarinex.bbkf.R;
import com.quarinex.bbkf.external.ImageSizeType;
import com.quarinex.bbkf.msg.notice.NoticeMsgBody1;
import com.quarinex.bbkf.msg.notice.NoticeMessage;
import com.quarinex.bbkf.ui.ChatContext;
import com.quarinex.bbkf.util.DateUtil;

import bridge.ImageLoader2;
import bridge.Tracker;

/**
 *  消息1
 *
 */
public class NoticeView1 extends NoticeView {
    
    /**
     * These fields have no initializers, so the values assigned during the super constructor's
     * inflateLayout call are not overwritten when this class's field initialization runs.
     */
    private TextView tvTimeDivide;
    private ImageView imgIconLarge;
    private TextView titleView;
    private ImageView imgIconSmall;
    private TextView descView;

    private NoticeMsgBody1 msgBody;


    /**
     * Must run after inflation, because findViewById only finds children that are already
     * attached.
     */
    private void bindViews(){
        tvTimeDivide = (TextView) findViewById(R.id.tv_time_divide);
        imgIconLarge = (ImageView) findViewById(R.id.img_icon_large);
        titleView = (TextView) findViewById(R.id.tv_title);
        imgIconSmall = (ImageView) findViewById(R.id.img_icon_small);
        descView = (TextView) findViewById(R.id.tv_desc);
    }

    public NoticeView1(Context context, ChatContext chatContext) {
        super(context, chatContext);
    }

    @Override
    public int getLayoutId() {
        return R.layout.bbkf_notice_item_1;
    }

    @Override
    public void inflateLayout(Context context) {
        super.inflateLayout(context);
        bindViews();
        // The image slot choice is fixed for this view type because the shared layout contains
        // both image slots.
        imgIconLarge.setVisibility(GONE);
        imgIconSmall.setVisibility(VISIBLE);
    }
    
    @Override
    protected void setListeners() {
        super.setListeners();
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // msgBody stays null until setMessage first runs, so a tap before binding does
                // nothing.
                if(msgBody!=null){
                    Tracker.track("");
                    chatContext.getChatManager().openLink(getContext(), null, msgBody.getJumpUrl(), null);
                }
            }
        });
    }
    
    @Override
    public void setMessage(int posion, NoticeMessage message) {
        String time= DateUtil.formatTime(message.getCreateTime());
        tvTimeDivide.setText(time);
        
        // The cast expects a NoticeMsgBody1. A different body type throws ClassCastException here.
        msgBody=(NoticeMsgBody1) message.getChatMsgBody();

        titleView.setText(msgBody.getMsgTitle());
        descView.setText(msgBody.getMsgContent());
        ImageLoader2.display(imgIconSmall, msgBody.getMsgPicUrl(), ImageSizeType.SMALL, 0, null);
    }
}
