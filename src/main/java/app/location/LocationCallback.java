/*
 * Receives an AMap location result; implementations may throw JSONException.
 */
package app.location;

import com.amap.api.location.AMapLocation;

import org.json.JSONException;

public interface LocationCallback {
    void onLocation(AMapLocation aMapLocation) throws JSONException;
}
