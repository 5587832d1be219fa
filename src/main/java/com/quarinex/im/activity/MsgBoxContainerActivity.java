/*
 * Hosts the message box fragment as a full screen. onCreate places one MsgBoxFragment into
 * fl_container with the isActivity flag set, and the screen has no presenter of its own.
 */
package com.quarinex.im.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.quarinex.basic.base.mvp.ExBasePresenter;
import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.im.R;
import com.quarinex.im.fragment.MsgBoxFragment;
import com.quarinex.monitor.Monitor;

import route.Route;

/**
 *  消息盒子中心
 */
@Route(path = "biimmsgbox")
public class MsgBoxContainerActivity extends BSBaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.msg_box_activity_container;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentManager fm = getSupportFragmentManager();
        // If the container already holds a fragment, such as one the fragment manager restores
        // after the activity is recreated, nothing is added, so the box never appears twice.
        if (fm.findFragmentById(R.id.fl_container) != null) {
            return;
        }
        FragmentTransaction ft = fm.beginTransaction();
        Fragment fragment = MsgBoxFragment.Companion.newInstance(this, null);
        Bundle bundle = new Bundle();
        bundle.putBoolean("isActivity", true);
        // The isActivity flag is attached as the fragment's arguments before it is added.
        fragment.setArguments(bundle);
        ft.add(R.id.fl_container, fragment);
        // Commits even if the activity state has already been saved, accepting that this add may
        // be lost instead of throwing.
        ft.commitAllowingStateLoss();

    }

    @Override
    public ExBasePresenter createPresenter() {
        // There is no presenter; this screen only hosts the fragment.
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
        String referUrl = getIntent() != null ? getIntent().getStringExtra("key_refer_url") : null;
        Monitor.onMonitorEnter(this, "com.quarinex.im.activity.MsgBoxContainerActivity",
                "com.quarinex.im.activity.MsgBoxContainerActivity", "onResume", false, new Object[0], null, void.class,
                0, null, null, "", null, null, null, referUrl);
    }
}
