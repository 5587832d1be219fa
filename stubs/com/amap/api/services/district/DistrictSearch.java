// Stand-in for the Gaode (AMap) district search (not served): Gaode's district service can't be had
// here, so every search answers, on the main thread, an empty district list.
package com.amap.api.services.district;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class DistrictSearch {

    public interface OnDistrictSearchListener {
        void onDistrictSearched(DistrictResult result);
    }

    private OnDistrictSearchListener listener;

    public DistrictSearch(Context context) {
    }

    /**
     * The query is dropped; the Gaode SDK searches by its keywords.
     */
    public void setQuery(DistrictSearchQuery query) {
    }

    public void setOnDistrictSearchListener(OnDistrictSearchListener listener) {
        this.listener = listener;
    }

    public void searchDistrictAsyn() {
        final OnDistrictSearchListener l = listener;
        if (l != null) {
            new Handler(Looper.getMainLooper()).post(() -> l.onDistrictSearched(new DistrictResult()));
        }
    }
}
