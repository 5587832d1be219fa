/*
 * Container screen that adds ChatSessionFragment to fl_container after a delay: 300 ms on a fresh
 * launch and none when state is being restored.
 */
package com.quarinex.bbkf.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.View;

import com.quarinex.bbkf.R;
import com.quarinex.bbkf.ui.base.BaseActivity;

public class ChatSessionActivity extends BaseActivity {
    public static void start(Context context) {
        Intent intent = new Intent(context, ChatSessionActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.bbkf_chat_session_container;
    }

    @Override
    public void initView(View v) {

    }

    @Override
    public void setupViews(Bundle savedInstanceState) {

        runDelayed(new Runnable() {
            @Override
            public void run() {
                FragmentManager fragmentManager = getSupportFragmentManager();
                // After recreation the fragment manager restores the existing fragment, so this
                // check stops a second copy from being added.
                if (fragmentManager.findFragmentById(R.id.fl_container) != null) {
                    return;
                }
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.add(R.id.fl_container, ChatSessionFragment.newInstance(true, true));
                transaction.commit();

            }
        }, savedInstanceState == null ? 300L : 0L);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }
}
