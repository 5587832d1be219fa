/*
 * Hosts the connection map's people list, built with an empty string as its only argument, so the
 * launching intent's extras are never read here.
 */
package com.quarinex.kidim.bi.connmap.activity;

import androidx.fragment.app.Fragment;

import com.quarinex.kidim.bi.connmap.fragment.KWIMContactUserListFragment;

/** Find a store manager (cmd imfindmanager): the people list of the connection map (its kinds are blanked). */
public class KWIMStoreManagerListActivity extends KWIMConnMapHostActivity {

    @Override
    protected Fragment createFragment() {
        return KWIMContactUserListFragment.newInstance("");
    }
}
