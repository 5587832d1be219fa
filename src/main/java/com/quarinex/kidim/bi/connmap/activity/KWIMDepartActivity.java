/*
 * Opens the expert finder by hosting a fresh KWIMDepartsFragment, which takes nothing from the
 * launching intent.
 */
package com.quarinex.kidim.bi.connmap.activity;

import androidx.fragment.app.Fragment;

import com.quarinex.kidim.bi.connmap.fragment.KWIMDepartsFragment;

/** Find an expert (cmd imfindexpert): the departments and their experts in KWIMDepartsFragment. */
public class KWIMDepartActivity extends KWIMConnMapHostActivity {

    @Override
    protected Fragment createFragment() {
        return new KWIMDepartsFragment();
    }
}
