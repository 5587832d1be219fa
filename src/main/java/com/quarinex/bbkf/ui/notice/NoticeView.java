/*
 * Base class for one notice row. It is a FrameLayout that fills its parent's width and wraps its
 * height. Each subclass supplies a layout resource and a setMessage binding. The constructor runs
 * the hooks prepare, inflateLayout and setListeners, in that order, before the subclass
 * constructor body runs.
 */
package com.quarinex.bbkf.ui.notice;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.quarinex.bbkf.msg.notice.NoticeMessage;
import com.quarinex.bbkf.ui.ChatContext;

/**
 * 提示格式视图基类
 * 
 */
public abstract class NoticeView extends FrameLayout {

    protected ChatContext chatContext;

    public NoticeView(Context context, ChatContext chatContext) {
        super(context);
        this.chatContext = chatContext;
        init(context);
    }

    /**
     * The order is required. prepare runs before any children exist, inflation attaches the layout
     * from getLayoutId under this view, and listeners come last so they can look up the inflated
     * children.
     */
    private void init(Context context) {
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setLayoutParams(params);
        prepare();
        inflateLayout(context);
        setListeners();
    }

    /**
     * 获取视图ID
     */
    public abstract int getLayoutId();

    /**
     * 装载布局
     */
    protected void inflateLayout(Context context) {
        // Passing this as the root attaches the inflated views directly under the frame, with no
        // extra wrapper.
        LayoutInflater.from(context).inflate(getLayoutId(), this);
    }

    /**
     * 设置Listener
     */
    protected void setListeners() {

    }

    /**
     * 绘制前初始化数据，不能调用findViewByID方法
     */
    protected void prepare() {

    }

    public abstract void setMessage(int posion, NoticeMessage message);

}
