/*
 * Concrete CMS list screen that reports page start to AnalyticsTracker with a fixed page id on
 * resume, and page end on pause.
 */
package com.quarinex.bbkf.base.bridge.kidlib.cmstemp;

import tools.AnalyticsTracker;

public class KWIMConnMapCmsActivity extends KWIMCmsActivity {

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsTracker.onPageStart("100051");
    }

    @Override
    protected void onPause() {
        super.onPause();
        AnalyticsTracker.onPageEnd();
    }
}
