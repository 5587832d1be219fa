/*
 * Exposes one shared instance whose only job is to wipe the cached configurations.
 */
package com.quarinex.cms.config;

import android.content.Context;

/**
 * The CMS page configurations cached on the device (the "cms_config" preferences); clearing the
 * app's cache drops them.
 */
public class CmsConfigManager {
    private static final String PREFS = "cms_config";
    private static final CmsConfigManager INSTANCE = new CmsConfigManager();

    public static CmsConfigManager getInstance() {
        return INSTANCE;
    }

    public void clearCache(Context context) {
        // commit runs synchronously, so the preferences are empty when this returns.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().clear().commit();
    }
}
