/*
 * Implements the row binding with a dirty-bit mask. Setters store a variable, set a bit and
 * request a rebind. executeBindings takes and clears the mask, then redraws only the parts whose
 * bits are set. The texts and unread badge come from vm. The row's click listener needs both vm
 * and click, and routes to click.openType.
 */
package com.quarinex.im.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.quarinex.im.fragment.MsgBoxFragment;
import com.quarinex.im.model.LSMessage;

import binding.VariableIds;

/**
 * Dirty bits: 0x1 vm set, 0x2 click set, 0x4 full invalidation. A tap on the row opens its type
 * through click; the unread badge shows only while the type has unread messages.
 */
public class MsgBoxItemLayoutBindingImpl extends MsgBoxItemLayoutBinding {

    /**
     * All bits are set at first, until the constructor's invalidateAll replaces them with 0x4.
     */
    private long mDirtyFlags = -1;

    public MsgBoxItemLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are five slots: 0 for the root and 1 to 4 for the four text views in constructor
        // order. No id map is needed because every one of these views carries a binding
        // expression.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
    }

    private MsgBoxItemLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
        );
        // Clears the binding tags the layout put on the views, now that the views are mapped.
        this.msgBoxItemName.setTag(null);
        this.msgBoxItemTime.setTag(null);
        this.msgBoxItemContent.setTag(null);
        this.msgBoxItemUnread.setTag(null);
        setRootTag(root);
        // The first pass therefore draws everything, even before vm or click is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than ORed, because a full invalidation covers every other bit.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (VariableIds.vm == variableId) {
            setVm((LSMessage) variable);
        } else if (VariableIds.click == variableId) {
            setClick((MsgBoxFragment.ClickProxy) variable);
        } else {
            // Unknown variable ids are refused so the caller can tell that the variable does not
            // belong to this layout.
            return false;
        }
        return true;
    }

    @Override
    public void setVm(@Nullable LSMessage vm) {
        this.mVm = vm;
        synchronized (this) {
            // ORed under the lock so that a concurrent executeBindings does not lose this bit when
            // it clears the mask.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(VariableIds.vm);
        requestRebind();
    }

    @Override
    public void setClick(@Nullable MsgBoxFragment.ClickProxy click) {
        this.mClick = click;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(VariableIds.click);
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The mask is read and cleared in one locked step, so a setter called during this pass
            // schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final LSMessage vm = mVm;
        final MsgBoxFragment.ClickProxy click = mClick;
        // 0x5 covers a vm change or a full invalidation. A setClick alone gives flags 0x2, and 0x2
        // & 0x5 is 0, so the texts are left as they are.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(msgBoxItemName, vm != null ? vm.getMsgTypeName() : null);
            TextViewBindingAdapter.setText(msgBoxItemTime, vm != null ? vm.getLastTime() : null);
            TextViewBindingAdapter.setText(msgBoxItemContent, vm != null ? vm.getLastContent() : null);
            // The badge needs vm and hasUnread. An unread count of 3 shows "3"; otherwise the text
            // is cleared and the badge is hidden.
            boolean unread = vm != null && vm.hasUnread();
            TextViewBindingAdapter.setText(msgBoxItemUnread, unread ? String.valueOf(vm.getUnreadCount()) : null);
            msgBoxItemUnread.setVisibility(unread ? View.VISIBLE : View.GONE);
        }
        // 0x7 covers any change, because the listener depends on both vm and click.
        if ((dirtyFlags & 0x7L) != 0) {
            // With either value missing the listener is removed, so a tap does nothing. The
            // listener uses the vm and click captured in this pass.
            getRoot().setOnClickListener(click == null || vm == null ? null : new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    click.openType(vm);
                }
            });
        }
    }
}
