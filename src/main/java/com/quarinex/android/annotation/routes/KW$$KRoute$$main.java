/*
 * Builds a one-entry lookup from "main" to MainActivity. loadInto creates the map lazily.
 * kwFindValueByCmd dereferences that map, so it must be called after loadInto, and it returns null
 * for other commands.
 */
package com.quarinex.android.annotation.routes;

import com.quarinex.router.facade.template.IRouteRoot;

import java.util.HashMap;
import java.util.Map;

import v8.RouteFinder;

/**
 * Route table mapping route paths to the main module's screens.
 */
public class KW$$KRoute$$main implements IRouteRoot, RouteFinder {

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
        routes.put("main", com.quarinex.main.main.activity.MainActivity.class);
    }
}
