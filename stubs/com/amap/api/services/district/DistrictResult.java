// Stand-in for the Gaode (AMap) search SDK's district result (not served).
package com.amap.api.services.district;

import java.util.ArrayList;

public class DistrictResult {
    private final ArrayList<DistrictItem> district = new ArrayList<>();

    public ArrayList<DistrictItem> getDistrict() {
        return district;
    }
}
