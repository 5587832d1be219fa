/*
 * Left-side variant of the not-supported bubble that supplies only its layouts: the default left
 * template and a left content layout.
 */
package com.quarinex.kidim.ui.chat;

import android.content.Context;
import android.util.AttributeSet;

import com.quarinex.kidim.R;
import com.quarinex.kidim.ui.ChatItemCallback;

public class KWImChatNotSupportLeftView extends KWImChatNotSupportView {
    public KWImChatNotSupportLeftView(Context context) {
        super(context);
    }

    public KWImChatNotSupportLeftView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KWImChatNotSupportLeftView(Context context, ChatItemCallback config) {
        super(context, config);
    }

    @Override
    protected int getTemplateLayoutId() {
        // Uses the standard left template rather than a dedicated one.
        return getDefaultLeftTemplateLayoutId();
    }

    @Override
    public int getLayoutId() {
        // Content layout inflated inside the template for incoming placeholder messages.
        return R.layout.bbkf_im_no_support_chat;
    }
}
