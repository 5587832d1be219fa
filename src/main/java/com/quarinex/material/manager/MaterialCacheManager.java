/*
 * A process-wide map from a string key to the list loaded for it, with every access synchronized
 * on the one instance. get returns the stored list itself, or null for an unknown key, and put
 * replaces any list already under that key.
 */
package com.quarinex.material.manager;

import com.quarinex.material.model.Material;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/** The materials a library's tab has loaded, by key (screen id + "_" + tab id), kept while the library is open. */
public final class MaterialCacheManager {
    private static final MaterialCacheManager INSTANCE = new MaterialCacheManager();

    private final Map<String, ArrayList<Material>> cache = new HashMap<>();

    private MaterialCacheManager() {
    }

    public static MaterialCacheManager getInstance() {
        return INSTANCE;
    }

    public synchronized ArrayList<Material> get(String key) {
        return cache.get(key);
    }

    public synchronized void put(String key, ArrayList<Material> materials) {
        cache.put(key, materials);
    }

    public synchronized void remove(String key) {
        cache.remove(key);
    }
}
