package com.quarinex.bbkf.ui.chat;

import android.content.Context;
import android.util.AttributeSet;

import com.quarinex.bbkf.R;
import com.quarinex.bbkf.ui.ChatBubbleConfig;

public class KWImChatNotSupportRightView extends KWImChatNotSupportView {
    public KWImChatNotSupportRightView(Context context) {
        super(context);
    }

    public KWImChatNotSupportRightView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KWImChatNotSupportRightView(Context context, ChatBubbleConfig config) {
        super(context, config);
    }

    @Override
    protected int getTemplateLayoutId() {
        return getDefaultRightTemplateLayoutId();
    }

    @Override
    protected int getDefaultRightTemplateLayoutId() {
        return R.layout.bbkf_im_chat_right_template_for_no_support;
    }

    @Override
    public int getLayoutId() {
        return R.layout.bbkf_im_no_support_chat_right;
    }
}
