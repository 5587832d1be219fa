// Stand-in for the Gaode (AMap) search SDK's POI result (not served).
package com.amap.api.services.poisearch;

import com.amap.api.services.core.PoiItemV2;

import java.util.ArrayList;

public class PoiResultV2 {
    private final ArrayList<PoiItemV2> pois = new ArrayList<>();

    public ArrayList<PoiItemV2> getPois() {
        return pois;
    }
}
