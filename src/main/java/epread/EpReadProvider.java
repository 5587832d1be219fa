/*
 * Reads the tracker's report key from ConfigStore on every call, without caching it in this class.
 */
package epread;

import android.content.Context;

import app.format.ConfigStore;

/** The tracker's report key (hseepread of each point), from the setting trackEpRead; "" when unset. */
public final class EpReadProvider {

    private EpReadProvider() {
    }

    public static String getEpRead(Context context) {
        return ConfigStore.getString("trackEpRead");
    }
}
