package com.quarinex.bbkf.base.bridge.kidlib.cmstemp;

import tracking.Tracker;

public class KWIMConnMapCmsActivity extends KWIMCmsActivity {

    @Override
    public void onResume() {
        super.onResume();
        Tracker.onPageStart("100051");
    }

    @Override
    protected void onPause() {
        super.onPause();
        Tracker.onPageEnd();
    }
}
