/*
 * Shows the connection map's group list, built from the launching intent's string extras.
 */
package com.quarinex.kidim.bi.connmap.activity;

import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.quarinex.kidim.bi.connmap.fragment.KWIMContactGroupListFragment;

/** The groups of the connection map (cmd imgroupmap): KWIMContactGroupListFragment, its arguments from the link's extras. */
public class KWIMContactGroupListActivity extends KWIMConnMapHostActivity {

    @Override
    protected Fragment createFragment() {
        Intent in = getIntent();
        // Extras absent from the intent arrive as null, and Bundle keys are case sensitive, so
        // callers must spell businessKey exactly as here.
        return KWIMContactGroupListFragment.newInstance(in.getStringExtra("groupType"),
                in.getStringExtra("isrecommend"), in.getStringExtra("uid"), in.getStringExtra("dealcode"),
                in.getStringExtra("businessKey"));
    }
}
