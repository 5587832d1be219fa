/*
 * Hosts the message session list. A static launcher starts the activity, and initData adds one
 * KWMsgSessionFragmentWithTabs, created with both flags true, into R.id.fl_container after a short
 * delay.
 */
package com.quarinex.kidim.base.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.View;

import com.quarinex.kidim.R;
import com.quarinex.kidim.base.ui.fragment.KWMsgSessionFragmentWithTabs;
import com.quarinex.kidim.ui.base.BaseActivity;

public class KWIMMsgSessionActivity extends BaseActivity {

    /**
     * Launcher that puts no extras on the intent.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context,KWIMMsgSessionActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.chat_session_container;
    }

    @Override
    public void initView(View mRootView) {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The fragment is added through runDelayed, with 300 on a fresh start and 0 when
        // savedInstanceState is present.
        runDelayed(new Runnable() {
            @Override
            public void run() {
                FragmentManager fragmentManager = getSupportFragmentManager();
                // Skips the add when the container already holds a fragment, for example one
                // restored after recreation, so a second copy is not stacked on top.
                if (fragmentManager.findFragmentById(R.id.fl_container) != null) {
                    return;
                }
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                Fragment fragment = KWMsgSessionFragmentWithTabs.newInstance(true,true);
                transaction.add(R.id.fl_container, fragment);
                // commitAllowingStateLoss lets this delayed commit run even after state has been
                // saved, where commit() would throw.
                transaction.commitAllowingStateLoss();
            }
        }, savedInstanceState == null ? 300 : 0);
    }

    @Override
    public void initParams(Bundle params) {

    }
}
