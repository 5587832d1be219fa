/*
 * Exposes the template choice screen to data binding. The constructor keeps the recycler list, the
 * title frame and the title bar as handed in, and the bound PosTicketTemplateSelectViewModel sits
 * in mVm.
 */
package com.quarinex.pos.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.daldenia.component.ui.view.bbsview.BBSRecyclerView2;
import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.pos.ui.possetting.mvvm.viewmodel.PosTicketTemplateSelectViewModel;

/** Base binding of the ticket template choice: its list, title and view model. */
public abstract class PosTicketTemplateSelectLayoutBinding extends ViewDataBinding {
    public final BBSRecyclerView2 recyclerCateList;
    public final FrameLayout flTitleLayout;
    public final TitleBarLayout titleBar;
    /**
     * Unlike the row binding there is no getter here, so only subclasses and this package reach
     * mVm. From outside, setVm is the only way in.
     */
    @Bindable
    protected PosTicketTemplateSelectViewModel mVm;

    public PosTicketTemplateSelectLayoutBinding(Object bindingComponent, View root, int localFieldCount, BBSRecyclerView2 recyclerCateList,
            FrameLayout flTitleLayout, TitleBarLayout titleBar) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerCateList = recyclerCateList;
        this.flTitleLayout = flTitleLayout;
        this.titleBar = titleBar;
    }

    public abstract void setVm(@Nullable PosTicketTemplateSelectViewModel vm);
}
