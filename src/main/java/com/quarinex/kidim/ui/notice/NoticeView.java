/*
 * Abstract base for notice rows: a FrameLayout whose constructor may give it full-width,
 * wrap-content params and then calls prepareViews, inflateLayout and bindEvents, in that order.
 * Subclasses supply the layout id and fill their views in setMessage.
 */
package com.quarinex.kidim.ui.notice;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.quarinex.kidim.msg.notice.NoticeMessage;
import com.quarinex.kidim.ui.ChatHost;

import ll.ChatMarker;

public abstract class NoticeView extends FrameLayout {

    protected ChatHost chatHost;

    public NoticeView(Context context, ChatHost chatHost) {
        super(context);
        this.chatHost = chatHost;
        initView(context);
    }

    /**
     * These hooks run inside the superclass constructor, before any subclass field initializers. A
     * subclass field assigned in a hook must have no initializer, or the initializer would reset
     * it afterwards.
     */
    private void initView(Context context) {
        // Hosts that are ChatMarker instances get no params here, leaving them to whatever parent
        // adds the view.
        if (!(chatHost instanceof ChatMarker)) {
            setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        prepareViews();
        inflateLayout(context);
        bindEvents();
    }

    protected void inflateLayout(Context context) {
        int layoutId = getLayoutId();
        LayoutInflater.from(context).inflate(layoutId, this);
    }

    public abstract int getLayoutId();

    public abstract void setMessage(int position, NoticeMessage msg);

    protected void bindEvents() {

    }

    protected void prepareViews() {

    }
}
