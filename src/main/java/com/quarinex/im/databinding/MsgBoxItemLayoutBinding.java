/*
 * Declares the data-binding class of one message-box row: the four text views it exposes and its
 * vm and click variables. The concrete behaviour is in MsgBoxItemLayoutBindingImpl, which the
 * abstract setters call into. inflate is the entry point MsgBoxAdapter uses to create each row.
 */
package com.quarinex.im.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quarinex.im.R;
import com.quarinex.im.fragment.MsgBoxFragment;
import com.quarinex.im.model.LSMessage;

/**
 * Binding of msg_box_item_layout (one message type of the message box): its name, time of the
 * latest message, that message and the unread count. Variables: vm (the row), click.
 */
public abstract class MsgBoxItemLayoutBinding extends ViewDataBinding {
    /**
     * These four fields are final views of the inflated layout, set once in the constructor.
     */
    @NonNull
    public final TextView msgBoxItemName;
    @NonNull
    public final TextView msgBoxItemTime;
    @NonNull
    public final TextView msgBoxItemContent;
    @NonNull
    public final TextView msgBoxItemUnread;
    /**
     * Stored here but written only through the setVm implementation, which also marks it dirty.
     */
    @Bindable
    protected LSMessage mVm;
    @Bindable
    protected MsgBoxFragment.ClickProxy mClick;

    protected MsgBoxItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                      TextView msgBoxItemName, TextView msgBoxItemTime,
                                      TextView msgBoxItemContent, TextView msgBoxItemUnread) {
        super(_bindingComponent, _root, _localFieldCount);
        this.msgBoxItemName = msgBoxItemName;
        this.msgBoxItemTime = msgBoxItemTime;
        this.msgBoxItemContent = msgBoxItemContent;
        this.msgBoxItemUnread = msgBoxItemUnread;
    }

    /**
     * Abstract so that the implementation can set a dirty bit and request a rebind along with
     * storing the value.
     */
    public abstract void setVm(@Nullable LSMessage vm);

    @Nullable
    public LSMessage getVm() {
        return mVm;
    }

    /**
     * Unlike vm, click has no getter in this class.
     */
    public abstract void setClick(@Nullable MsgBoxFragment.ClickProxy click);

    @NonNull
    public static MsgBoxItemLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                  boolean attachToRoot) {
        // Inflates msg_box_item_layout with the default binding component and returns the binding
        // class registered for that layout.
        return ViewDataBinding.inflateInternal(inflater, R.layout.msg_box_item_layout, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
