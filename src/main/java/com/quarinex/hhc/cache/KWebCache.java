/*
 * Deletes a named module's cached files under KWebConfig.CONFIG_ROOTPATH, either the unpacked
 * folder together with its zip or the folder alone, through one lazily created shared instance.
 */
package com.quarinex.hhc.cache;

import android.text.TextUtils;

import com.quarinex.hhc.kit.KWebConfig;
import com.quarinex.hhc.util.FileUtils;

import java.io.File;

public class KWebCache {
    private static KWebCache instance;

    private KWebCache() {

    }

    public static KWebCache getInstance() {
        if (instance == null)
            instance = new KWebCache();
        return instance;
    }

    public void removeModuleCache(String modulename) {
        if (TextUtils.isEmpty(modulename)) {
            return;
        }
        // For module "shop" this deletes ROOTPATH/shop and ROOTPATH/shop.zip; an empty or null
        // name returns before any path is built.
        String moudleUnzipPath = KWebConfig.CONFIG_ROOTPATH + File.separator + modulename;
        String modulezipPath = moudleUnzipPath + ".zip";
        FileUtils.deleteFile(new File(moudleUnzipPath));
        FileUtils.deleteFile(modulezipPath);
    }

    public void removeModuleCacheNoZip(String modulename) {
        if (TextUtils.isEmpty(modulename)) {
            return;
        }
        String moudleUnzipPath = KWebConfig.CONFIG_ROOTPATH + File.separator + modulename;
        // Only the unpacked folder goes; the zip stays.
        FileUtils.deleteFile(new File(moudleUnzipPath));
    }


}
