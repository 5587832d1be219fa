// Stand-in for the IM SDK's location helper (the chat socket core is not available): the device's
// last known position from the system's location service (GPS, else network); no position (no
// fix, no permission) answers null, which the callers take as "unknown".
package location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

public class LocationHelper {
    private final Context context;

    private LocationHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    public static LocationHelper obtain(Context context) {
        return new LocationHelper(context);
    }

    public void request(LocationCallback callback) {
        Location last = null;
        try {
            LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            if (lm != null) {
                last = lm.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                if (last == null) {
                    last = lm.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                }
            }
        } catch (SecurityException | IllegalArgumentException noPosition) {
            last = null;
        }
        callback.onLocation(last == null ? null
                : new LocationInfo(String.valueOf(last.getLongitude()), String.valueOf(last.getLatitude())));
    }
}
