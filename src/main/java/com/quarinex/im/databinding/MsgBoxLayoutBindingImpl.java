/*
 * Implements the page binding. It observes one LiveData, vm.showContactEntry, as local field 0,
 * and uses four dirty bits. executeBindings takes and clears the mask. It re-registers the
 * observer and sets the entry's visibility when the entry LiveData, vm or everything changed. It
 * rebuilds the entry's click listener when click or everything changed. The title bar, list and
 * empty text carry no expressions and are only exposed.
 */
package com.quarinex.im.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.im.R;
import com.quarinex.im.fragment.MsgBoxFragment;
import com.quarinex.im.mvvm.viewmodel.MsgBoxViewModel;

import binding.VariableIds;

/**
 * Dirty bits: 0x1 vm.showContactEntry changed, 0x2 vm set, 0x4 click set, 0x8 full invalidation.
 * The contacts entry is shown while vm.showContactEntry is true and opens the contacts via click.
 */
public class MsgBoxLayoutBindingImpl extends MsgBoxLayoutBinding {

    /**
     * Maps the ids of views that have no binding expression to their slots, 2 to 4, so mapBindings
     * can find them. The contacts entry, slot 1, is found through its binding tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * All bits are set at first, until invalidateAll in the constructor sets 0x8.
     */
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.msg_box_title_bar, 2);
        sViewsWithIds.put(R.id.msg_box_list, 3);
        sViewsWithIds.put(R.id.msg_box_empty, 4);
    }

    public MsgBoxLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are five slots: 0 for the root, 1 for the contacts entry and 2 to 4 from
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private MsgBoxLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, the showContactEntry LiveData. The slots are passed in the
        // constructor's parameter order: title bar from slot 2, then entry from slot 1.
        super(bindingComponent, root, 1
                , (TitleBarLayout) bindings[2]
                , (TextView) bindings[1]
                , (RecyclerView) bindings[3]
                , (TextView) bindings[4]
        );
        ((View) bindings[0]).setTag(null);
        // Only views that carried a binding tag have it cleared: the root above and this entry.
        this.msgBoxContactEntry.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than ORed, because full invalidation covers every bit.
            mDirtyFlags = 0x8L;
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
            setVm((MsgBoxViewModel) variable);
        } else if (VariableIds.click == variableId) {
            setClick((MsgBoxFragment.ClickProxy) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setVm(@Nullable MsgBoxViewModel vm) {
        this.mVm = vm;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(VariableIds.vm);
        requestRebind();
    }

    @Override
    public void setClick(@Nullable MsgBoxFragment.ClickProxy click) {
        this.mClick = click;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(VariableIds.click);
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Field 0 is the registered showContactEntry. A new value sets 0x1 and returns true, so a
        // rebind follows.
        if (localFieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MsgBoxViewModel vm = mVm;
        final MsgBoxFragment.ClickProxy click = mClick;
        boolean show = false;
        // 0xB is 0x1, 0x2 and 0x8 together. A setClick alone gives flags 0x4, and 0x4 & 0xB is 0,
        // so the entry's visibility is not touched.
        if ((dirtyFlags & 0xBL) != 0) {
            MutableLiveData<Boolean> showContactEntry = vm != null ? vm.getShowContactEntry() : null;
            // Moves the observer to the current vm's LiveData; a null vm leaves nothing
            // registered.
            updateLiveDataRegistration(0, showContactEntry);
            // A null vm, null LiveData or null value unboxes to false, so the entry stays hidden
            // until the value is true.
            show = ViewDataBinding.safeUnbox(showContactEntry != null ? showContactEntry.getValue() : null);
            this.msgBoxContactEntry.setVisibility(show ? View.VISIBLE : View.GONE);
        }
        // 0xC covers a click change or a full invalidation; a vm change alone keeps the existing
        // listener.
        if ((dirtyFlags & 0xCL) != 0) {
            // A null click removes the listener. The new listener calls the click captured in this
            // pass.
            this.msgBoxContactEntry.setOnClickListener(click == null ? null : new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    click.openContacts();
                }
            });
        }
    }
}
