/*
 * Places ChatKfSettingFragment directly into the window's content view, with no layout of its own.
 */
package com.quarinex.kidim.bi.kfb.activity;

import android.os.Bundle;

import com.quarinex.component.base.KidBaseActivity;
import com.quarinex.kidim.bi.kfb.fragment.ChatKfSettingFragment;

/**
 * The customer-service agent's main screen: hosts the agent's settings (line state on line / busy /
 * off line; the fragment has its own title bar, whose back closes this screen).
 */
public class KfMainActivity extends KidBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Added only on first creation; after recreation the fragment manager restores the
        // existing fragment, so no duplicate is stacked.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, new ChatKfSettingFragment())
                    .commit();
        }
    }
}
