/*
 * Opens the adviser screen of the connection map by giving the host a fresh
 * KWIMConsultantFragment, with nothing read from the launching intent.
 */
package com.quarinex.kidim.bi.connmap.activity;

import androidx.fragment.app.Fragment;

import com.quarinex.kidim.bi.connmap.fragment.KWIMConsultantFragment;

/** Find an adviser (cmd imfindadviser): the connection map's three adviser tabs in KWIMConsultantFragment. */
public class KWIMConsultantActivity extends KWIMConnMapHostActivity {

    @Override
    protected Fragment createFragment() {
        return new KWIMConsultantFragment();
    }
}
