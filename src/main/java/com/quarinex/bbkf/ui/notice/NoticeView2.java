/*
 * Shows a notice with a title, a description and a large picture. It reuses NoticeView1's layout,
 * but at inflation it shows the large image slot and hides the small one. Once a message has been
 * bound, a tap opens the body's jump URL through the chat manager. At each bind, the large image's
 * visibility follows whether the body has a picture URL.
 */
package com.quarinex.bbkf.ui.notice;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quarinex.bbkf.R;
import com.quarinex.bbkf.external.ImageSizeType;
import com.quarinex.bbkf.msg.notice.NoticeMsgBody2;
import com.quarinex.bbkf.msg.notice.NoticeMessage;
import com.quarinex.bbkf.ui.ChatContext;
import com.quarinex.bbkf.util.DateUtil;

import bridge.ImageLoader2;
import bridge.Tracker;

/**
 *  消息2
 *
 */
public class NoticeView2 extends NoticeView {
    
    private TextView tvTimeDivide;
    private ImageView largeImage;
    private TextView titleView;
    private ImageView smallImage;
    private TextView descView;

    /**
     * Stays null until the first setMessage call. The click listener checks it before navigating.
     */
    private NoticeMsgBody2 msgBody;


    private void bindViews(){
        tvTimeDivide = (TextView) findViewById(R.id.tv_time_divide);
        largeImage = (ImageView) findViewById(R.id.img_icon_large);
        titleView = (TextView) findViewById(R.id.tv_title);
        smallImage = (ImageView) findViewById(R.id.img_icon_small);
        descView = (TextView) findViewById(R.id.tv_desc);
    }

    public NoticeView2(Context context, ChatContext chatContext) {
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
        // This is only the starting state; setMessage resets the large image's visibility on every
        // bind.
        largeImage.setVisibility(VISIBLE);
        smallImage.setVisibility(GONE);
    }
    
    @Override
    protected void setListeners() {
        super.setListeners();
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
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
        
        // The cast expects a NoticeMsgBody2, and it replaces the body that the listener reads.
        msgBody=(NoticeMsgBody2) message.getChatMsgBody();

        titleView.setText(msgBody.getMsgTitle());
        descView.setText(msgBody.getMsgContent());

        // A null or empty picture URL hides the large image, but the loader is still called with
        // that URL. In each branch, the fourth argument to display gets the same constant as the
        // visibility just set: GONE or VISIBLE.
        if(TextUtils.isEmpty(msgBody.getMsgPicUrl())){
            largeImage.setVisibility(GONE);
            ImageLoader2.display(largeImage, msgBody.getMsgPicUrl(), ImageSizeType.LARGE,GONE, null);
        }else{
            largeImage.setVisibility(VISIBLE);
            ImageLoader2.display(largeImage, msgBody.getMsgPicUrl(), ImageSizeType.LARGE,VISIBLE, null);
        }
    }
}
