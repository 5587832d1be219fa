/*
 * Exposes one ticket template row to data binding. The constructor keeps the row's root layout and
 * name view as handed in. The bound PosTicketTemplateResult sits in mVm; getVm reads it, and it is
 * set only through setVm, which a subclass has to implement.
 */
package com.quarinex.pos.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.quarinex.pos.model.PosTicketTemplateResult;

/** Base binding of a ticket template row: the row and its name. */
public abstract class PosTicketTemplateSelectItemLayoutBinding extends ViewDataBinding {
    public final ConstraintLayout rootLayout;
    public final TextView nameView;
    @Bindable
    protected PosTicketTemplateResult mVm;

    public PosTicketTemplateSelectItemLayoutBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout rootLayout,
            TextView nameView) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.nameView = nameView;
    }

    @Nullable
    public PosTicketTemplateResult getVm() {
        return mVm;
    }

    public abstract void setVm(@Nullable PosTicketTemplateResult vm);
}
