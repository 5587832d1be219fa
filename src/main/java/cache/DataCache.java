/*
 * Stores a page's string value through SpHelper under the key the page chose.
 */
package cache;

import storage.SpHelper;

/** Values an H5 page keeps under a key of its own (the store it chose, by the page's unique id). */
public final class DataCache {

    private DataCache() {
    }

    public static void save(String key, String value) {
        SpHelper.putString(key, value);
    }
}
