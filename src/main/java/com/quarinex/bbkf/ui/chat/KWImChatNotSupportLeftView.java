package com.quarinex.bbkf.ui.chat;

import android.content.Context;
import android.util.AttributeSet;

import com.quarinex.bbkf.R;
import com.quarinex.bbkf.ui.ChatBubbleConfig;

public class KWImChatNotSupportLeftView extends KWImChatNotSupportView {
    public KWImChatNotSupportLeftView(Context context) {
        super(context);
    }

    public KWImChatNotSupportLeftView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KWImChatNotSupportLeftView(Context context, ChatBubbleConfig config) {
        super(context, config);
    }

    @Override
    protected int getTemplateLayoutId() {
        return getDefaultLeftTemplateLayoutId();
    }

    @Override
    public int getLayoutId() {
        return R.layout.bbkf_im_no_support_chat;
    }
}
