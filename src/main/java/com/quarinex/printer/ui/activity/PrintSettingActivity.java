/*
 * Shows a print on/off setting for one caller, named by the "source" string from the launch
 * bundle, and keeps it in PreferenceStore under the key source + "_print_switch". A stored 0 means
 * on and 1 means off. bindData reads the value on entry, each on/off click writes it at once, and
 * updateSwitchIcons swaps the check icons to match. initViewModel must assign viewModel before
 * initData and bindData run, since both read it. Save only closes the screen, and the row click
 * routes to "printersetting".
 */
package com.quarinex.printer.ui.activity;

import android.os.Bundle;
import android.view.View;

import com.quarinex.basic.base.jetpack.JPBaseActivity;
import com.quarinex.basic.base.jetpack.JPBaseViewModel;
import com.quarinex.basic.utils.preferences.PreferenceStore;
import com.quarinex.printer.R;
import com.quarinex.printer.databinding.PrintSettingLayoutBinding;
import com.quarinex.printer.ui.mvvm.viewmodel.PrintSettingViewModel;
import com.quarinex.router.Router;

import org.jetbrains.annotations.Nullable;

import databind.DataBindConfig;
import binding.VariableIds;
import route.Route;

@Route(path = "app_print_setting")
public class PrintSettingActivity extends JPBaseActivity<PrintSettingLayoutBinding> implements View.OnClickListener {

    /**
     * Passed to the layout as its binding variable; holds the source string and the screen title.
     */
    private PrintSettingViewModel viewModel;

    @Override
    public void initData(@Nullable Bundle bundle, @Nullable Bundle savedInstanceState) {
        super.initData(bundle, savedInstanceState);
        // Needs a launch bundle; a missing "source" key leaves source null, which later code
        // treats as an empty prefix.
        viewModel.source = bundle.getString("source");
    }

    @Override
    public DataBindConfig initDataBindConfig() {
        return new DataBindConfig(getLayoutId()).addBindingParam(VariableIds.viewModel, viewModel);
    }

    @Override
    public int getLayoutId() {
        return R.layout.print_setting_layout;
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        PrintSettingLayoutBinding binding = getBinding();
        binding.rbOn.setOnClickListener(this);
        binding.rbOff.setOnClickListener(this);
        binding.tvSave.setOnClickListener(this);
        binding.rlLy.setOnClickListener(this);
    }

    @Override
    public void bindData(@Nullable Bundle savedInstanceState) {
        super.bindData(savedInstanceState);
        viewModel.title.set("设置");
        String source = viewModel.source;
        // A null source becomes "", so the key is just "_print_switch"; source "order" would give
        // "order_print_switch".
        if (source == null) {
            source = "";
        }
        // Default 0, so a switch that was never set shows as on.
        int state = PreferenceStore.getInt(source + "_print_switch", 0);
        updateSwitchIcons(state);
    }

    @Override
    public JPBaseViewModel initViewModel() {
        viewModel = getActivityViewModel(PrintSettingViewModel.class);
        return viewModel;
    }

    @Override
    public void onClick(View v) {
        String source = viewModel.source;
        if (source == null) {
            source = "";
        }
        // Each choice is stored before the icons change, so no separate save step is needed to
        // keep the preference and the icons in step.
        if (v.getId() == R.id.print_on) {
            PreferenceStore.putInt(source + "_print_switch", 0);
            updateSwitchIcons(0);
        } else if (v.getId() == R.id.print_off) {
            PreferenceStore.putInt(source + "_print_switch", 1);
            updateSwitchIcons(1);
        } else if (v.getId() == R.id.save) {
            finishActivity();
        } else if (v.getId() == R.id.rl_ly) {
            Router.getInstance().build("printersetting").navigation(mContext);
        }
    }

    /**
     * Any state other than 0 is drawn as off, which matches the 1 written by the off branch.
     */
    private void updateSwitchIcons(int state) {
        PrintSettingLayoutBinding binding = getBinding();
        if (state == 0) {
            binding.rbOn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.app_common_check_on_icon, 0, 0, 0);
            binding.rbOff.setCompoundDrawablesWithIntrinsicBounds(R.drawable.app_common_check_off_icon, 0, 0, 0);
        } else {
            binding.rbOn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.app_common_check_off_icon, 0, 0, 0);
            binding.rbOff.setCompoundDrawablesWithIntrinsicBounds(R.drawable.app_common_check_on_icon, 0, 0, 0);
        }
    }
}
