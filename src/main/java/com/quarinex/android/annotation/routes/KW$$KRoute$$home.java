/*
 * Builds a lookup of three commands: two scan screen classes and, under "bimall", one class from
 * the home fragment package. loadInto creates and fills the map; calling kwFindValueByCmd before
 * it hits a null map.
 */
package com.quarinex.android.annotation.routes;

import com.quarinex.router.facade.template.IRouteRoot;

import java.util.HashMap;
import java.util.Map;

import v8.RouteFinder;

/**
 * Route table mapping route paths to the home module's screens.
 */
public class KW$$KRoute$$home implements IRouteRoot, RouteFinder {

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
        routes.put("lsscan", com.quarinex.home.tools.LSCaptureActivity.class);
        routes.put("lstestscan", com.quarinex.home.tools.LSTestCaptureActivity.class);
        routes.put("bimall", com.quarinex.home.fragment.LSB2BHomeFragment.class);
    }
}
