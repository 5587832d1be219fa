/*
 * Both getters look up ConfigStore by a fixed key name on every call; nothing is cached here.
 */
package tracker;

import android.content.Context;

import app.format.ConfigStore;

/** The app's Umeng keys, from the settings (third_umengAppKey, third_umengSecret). */
public final class UmengKeys {

    private UmengKeys() {
    }

    public static String getAppKey(Context context) {
        return ConfigStore.getString("third_umengAppKey");
    }

    public static String getSecretKey(Context context) {
        return ConfigStore.getString("third_umengSecret");
    }
}
