/*
 * Hosts the tool list fragment in editing mode. On first creation it adds an LSToolsFragment to
 * the container, passing an edit flag, a title, and the callback name received in the launching
 * intent.
 */
package com.quarinex.tool.activity;

import android.os.Bundle;

import com.quarinex.basic.base.mvp.ExBasePresenter;
import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.module_tool.R;
import com.quarinex.tool.fragment.LSToolsFragment;

import route.ActivityRoute;

/**
 * 模块名：编辑常用工具
 */
@ActivityRoute(value = "lscustomtools")
public class LSAddToolsActivity extends BSBaseActivity {

    @Override
    public ExBasePresenter createPresenter() {
        // Returning null means the activity runs without a presenter of its own.
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_settools;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs only on first creation. After recreation the fragment manager restores the fragment
        // itself, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            addToolsFragment();
        }
    }


    private void addToolsFragment() {

        LSToolsFragment toolsFragment = new LSToolsFragment();

        Bundle bundle = new Bundle();

        bundle.putBoolean("set_tool", true);
        bundle.putString("title", "我的常用编辑");
        // The intent's callbackName extra is forwarded as h5CallBack; if the extra is absent,
        // getStringExtra yields null.
        bundle.putString("h5CallBack", getIntent().getStringExtra("callbackName"));

        toolsFragment.setArguments(bundle);
        // commitAllowingStateLoss lets the transaction go through even if the activity state has
        // already been saved.
        getSupportFragmentManager().beginTransaction().add(R.id.container, toolsFragment).commitAllowingStateLoss();
    }


}
