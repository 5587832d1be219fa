/*
 * Exposes the ticket template setting page to data binding. The constructor keeps the title frame,
 * the title bar and the two template text views as handed in. Two bound variables sit beside them:
 * the PosTicketTemplateSettingViewModel in mVm and the TemplateSelectHandler in mClick, each
 * written only through its abstract setter.
 */
package com.quarinex.pos.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.quarinex.component.view.titlebar.TitleBarLayout;
import com.quarinex.pos.ui.possetting.activity.PosTicketTemplateSettingActivity;
import com.quarinex.pos.ui.possetting.mvvm.viewmodel.PosTicketTemplateSettingViewModel;

/** Base binding of the ticket template setting page: its views by field name and its two variables. */
public abstract class PosTicketTemplateSettingLayoutBinding extends ViewDataBinding {
    public final FrameLayout flTitleLayout;
    public final TitleBarLayout titleBar;
    public final TextView tvTicketTemplate;
    public final TextView tvTicketTemplateContent;
    @Bindable
    protected PosTicketTemplateSettingViewModel mVm;
    /**
     * mClick holds a handler type of PosTicketTemplateSettingActivity, so the page's clicks can
     * reach it through the binding. Both variables stay null until their setters are called.
     */
    @Bindable
    protected PosTicketTemplateSettingActivity.TemplateSelectHandler mClick;

    public PosTicketTemplateSettingLayoutBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout flTitleLayout,
            TitleBarLayout titleBar, TextView tvTicketTemplate, TextView tvTicketTemplateContent) {
        super(bindingComponent, root, localFieldCount);
        this.flTitleLayout = flTitleLayout;
        this.titleBar = titleBar;
        this.tvTicketTemplate = tvTicketTemplate;
        this.tvTicketTemplateContent = tvTicketTemplateContent;
    }

    public abstract void setVm(@Nullable PosTicketTemplateSettingViewModel vm);

    public abstract void setClick(@Nullable PosTicketTemplateSettingActivity.TemplateSelectHandler click);
}
