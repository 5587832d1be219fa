package com.quarinex.cms.config;

import android.content.Context;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps the CMS page configurations the app has loaded, in memory and in the "cms_config"
 * preferences, keyed by page; clearing the cache drops both.
 */
public class CmsConfigManager {
    private static final String PREFS = "cms_config";
    private static final CmsConfigManager INSTANCE = new CmsConfigManager();

    private final Map<String, String> memory = new ConcurrentHashMap<>();

    public static CmsConfigManager getInstance() {
        return INSTANCE;
    }

    public void putConfig(Context context, String key, String json) {
        memory.put(key, json);
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(key, json).apply();
    }

    public String getConfig(Context context, String key) {
        String json = memory.get(key);
        if (json == null) {
            json = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(key, null);
        }
        return json;
    }

    public void clearCache(Context context) {
        memory.clear();
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().clear().commit();
    }
}
