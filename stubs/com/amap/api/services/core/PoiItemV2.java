// Stand-in for the Gaode (AMap) search SDK's POI (not served). The stand-in search finds none.
package com.amap.api.services.core;

public class PoiItemV2 {

    public static class Business {
        public String getTel() {
            return "";
        }
    }

    public String getPoiId() {
        return "";
    }

    public String getTitle() {
        return "";
    }

    public String getSnippet() {
        return "";
    }

    public String getTypeDes() {
        return "";
    }

    public String getTypeCode() {
        return "";
    }

    public Business getBusiness() {
        return new Business();
    }

    public LatLonPoint getLatLonPoint() {
        return new LatLonPoint(0, 0);
    }
}
