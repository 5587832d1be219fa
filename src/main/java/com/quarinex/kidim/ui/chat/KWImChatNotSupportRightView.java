/*
 * Right-side variant of the not-supported bubble. It overrides the default right template id with
 * a dedicated template, so getTemplateLayoutId returns that template, and it supplies its own
 * right-side content layout.
 */
package com.quarinex.kidim.ui.chat;

import android.content.Context;
import android.util.AttributeSet;

import com.quarinex.kidim.R;
import com.quarinex.kidim.ui.ChatItemCallback;

public class KWImChatNotSupportRightView extends KWImChatNotSupportView {
    public KWImChatNotSupportRightView(Context context) {
        super(context);
    }

    public KWImChatNotSupportRightView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KWImChatNotSupportRightView(Context context, ChatItemCallback config) {
        super(context, config);
    }

    @Override
    protected int getTemplateLayoutId() {
        // Resolves through the override below, so the dedicated template is used here.
        return getDefaultRightTemplateLayoutId();
    }

    @Override
    protected int getDefaultRightTemplateLayoutId() {
        // Replaces the shared right template with one made for this placeholder.
        return R.layout.bbkf_im_chat_right_template_for_no_support;
    }

    @Override
    public int getLayoutId() {
        // Content layout inflated inside that template for outgoing placeholder messages.
        return R.layout.bbkf_im_no_support_chat_right;
    }
}
