/*
 * Hosts the editor fragment for one page of a template, opened through the decoration_cms_edit
 * route. onCreate finishes the activity when the extras, the "info" template, its page list or a
 * non-negative "postion" index are missing. Otherwise it adds DecorationEditFragment to the
 * container.
 */
package com.quarinex.decoration.theme.activity;

import android.os.Bundle;

import com.quarinex.basic.base.mvp.ExBasePresenter;
import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.decoration.R;
import com.quarinex.decoration.theme.model.DecorationTemplatesInfo;
import com.quarinex.monitor.Monitor;

import route.Route;

@Route(path = "decoration_cms_edit")
public class DecorationEditActivity extends BSBaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.decoration_container_activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() == null || getIntent().getExtras() == null) {
            finish();
            return;
        }
        DecorationTemplatesInfo templateInfo = (DecorationTemplatesInfo) getIntent().getSerializableExtra("info");
        // A default of -1 marks a missing index, so the check below finishes the activity when the
        // caller gave none.
        int position = getIntent().getIntExtra("postion", -1);
        if (templateInfo == null || templateInfo.getPages() == null || position < 0) {
            finish();
            return;
        }
        // commitAllowingStateLoss tolerates a commit after state save. The fragment is added on
        // the first create only; on recreation the restored fragment is kept.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.container, DecorationEditFragment.newInstance(templateInfo, position)).commitAllowingStateLoss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        String referUrl = getIntent() != null ? getIntent().getStringExtra("key_refer_url") : null;
        // The same entry report as the choice screen, with this class name.
        Monitor.onMonitorEnter(this, "com.quarinex.decoration.theme.activity.DecorationEditActivity", "com.quarinex.decoration.theme.activity.DecorationEditActivity", "onResume", false, new Object[0], null, void.class, 0, null, null, "", null, null, null, referUrl);
    }

    @Override
    public ExBasePresenter createPresenter() {
        return null;
    }
}
