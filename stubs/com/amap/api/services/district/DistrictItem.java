// Stand-in for the Gaode (AMap) search SDK's district (not served). The stand-in search finds none.
package com.amap.api.services.district;

import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

public class DistrictItem {

    public String getAdcode() {
        return "";
    }

    public String getName() {
        return "";
    }

    public LatLonPoint getCenter() {
        // Null here, where the Gaode SDK gives the district's center.
        return null;
    }

    public List<DistrictItem> getSubDistrict() {
        return new ArrayList<>();
    }
}
