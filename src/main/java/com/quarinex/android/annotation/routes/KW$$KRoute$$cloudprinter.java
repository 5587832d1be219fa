/*
 * Binds the single command "settingcloudprint" to the cloud-print settings activity. loadInto
 * creates the map once, and kwFindValueByCmd reads it, returning null for any other command.
 */
package com.quarinex.android.annotation.routes;

import com.quarinex.cloudprinter.activity.SettingCloudPrintActivity;

import com.quarinex.router.facade.template.IRouteRoot;

import java.util.HashMap;
import java.util.Map;

import v8.RouteFinder;

/**
 * Route table of the cloud printer module.
 */
public class KW$$KRoute$$cloudprinter implements IRouteRoot, RouteFinder {

    private Map<String, Class> routes;

    @Override
    public Class kwFindValueByCmd(String cmd) {
        return routes.get(cmd);
    }

    @Override
    public void loadInto() {
        if (null == routes) {
            routes = new HashMap<>();
        }
        routes.put("settingcloudprint", SettingCloudPrintActivity.class);
    }
}
