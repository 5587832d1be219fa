/*
 * Thin wrapper over the AMap location client. Option, start, stop and destroy pass straight
 * through, and the listener is adapted to the app's LocationCallback.
 */
package locationclient

import android.content.Context
import app.location.LocationCallback
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption

/** The Gaode location client of the app: its fixes (null when none) go to the callback. */
class GaodeLocationClient(context: Context) {

    private val client = AMapLocationClient(context)

    fun setLocationOption(option: AMapLocationClientOption) = client.setLocationOption(option)

    fun setLocationListener(callback: LocationCallback) {
        // A JSONException from the callback is caught and printed so it does not escape into the
        // AMap listener. Other exceptions still propagate.
        client.setLocationListener { location ->
            try {
                callback.onLocation(location)
            } catch (e: org.json.JSONException) {
                e.printStackTrace()
            }
        }
    }

    fun startLocation() = client.startLocation()

    fun stopLocation() = client.stopLocation()

    fun destroy() = client.onDestroy()
}
