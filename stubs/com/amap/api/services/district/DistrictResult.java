// Stand-in for the Gaode (AMap) search SDK's district result (not served).
package com.amap.api.services.district;

import com.amap.api.services.core.AMapException;

import java.util.ArrayList;

public class DistrictResult {
    private final ArrayList<DistrictItem> district = new ArrayList<>();

    public ArrayList<DistrictItem> getDistrict() {
        return district;
    }

    // The stand-in's searches never fail, so no error is set.
    public AMapException getAMapException() {
        return null;
    }
}
