// Stand-in for the Gaode (AMap) location SDK's fix (com.amap.api:location, not served): a platform
// android.location.Location with the address fields the SDK adds (no reverse geocoding here: empty).
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {

    public AMapLocation(Location location) {
        super(location);
    }

    public String getCountry() {
        return "";
    }

    public String getProvince() {
        return "";
    }

    public String getCity() {
        return "";
    }

    public String getDistrict() {
        return "";
    }

    public String getStreet() {
        return "";
    }

    public String getStreetNum() {
        return "";
    }

    public String getAddress() {
        return "";
    }
}
