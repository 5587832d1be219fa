/*
 * Declares the data-binding class of the message-box page. It exposes the title bar, the contacts
 * entry, the list and its empty text, and holds the page's view model and click handler as
 * variables. The concrete rebind logic is in MsgBoxLayoutBindingImpl. inflate creates the binding
 * from msg_box_layout.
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
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.im.R;
import com.quarinex.im.fragment.MsgBoxFragment;
import com.quarinex.im.mvvm.viewmodel.MsgBoxViewModel;

/**
 * Binding of msg_box_layout (the message box page): the title bar, the contacts entry (shown as
 * vm.showContactEntry says), the list of message types and its empty text. Variables: vm, click.
 */
public abstract class MsgBoxLayoutBinding extends ViewDataBinding {
    /**
     * Final view references set once in the constructor.
     */
    @NonNull
    public final TitleBarLayout msgBoxTitleBar;
    @NonNull
    public final TextView msgBoxContactEntry;
    @NonNull
    public final RecyclerView msgBoxList;
    @NonNull
    public final TextView msgBoxEmpty;
    /**
     * Set only through the setVm implementation, which also marks it dirty.
     */
    @Bindable
    protected MsgBoxViewModel mVm;
    @Bindable
    protected MsgBoxFragment.ClickProxy mClick;

    protected MsgBoxLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                  TitleBarLayout msgBoxTitleBar, TextView msgBoxContactEntry,
                                  RecyclerView msgBoxList, TextView msgBoxEmpty) {
        super(_bindingComponent, _root, _localFieldCount);
        this.msgBoxTitleBar = msgBoxTitleBar;
        this.msgBoxContactEntry = msgBoxContactEntry;
        this.msgBoxList = msgBoxList;
        this.msgBoxEmpty = msgBoxEmpty;
    }

    /**
     * Abstract so that the implementation can mark the variable dirty and request a rebind.
     */
    public abstract void setVm(@Nullable MsgBoxViewModel vm);

    @Nullable
    public MsgBoxViewModel getVm() {
        return mVm;
    }

    public abstract void setClick(@Nullable MsgBoxFragment.ClickProxy click);

    /**
     * Returns the last value passed to setClick, or null before that.
     */
    @Nullable
    public MsgBoxFragment.ClickProxy getClick() {
        return mClick;
    }

    @NonNull
    public static MsgBoxLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                              boolean attachToRoot) {
        // Inflates msg_box_layout with the default component and returns the binding registered
        // for that layout.
        return ViewDataBinding.inflateInternal(inflater, R.layout.msg_box_layout, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
