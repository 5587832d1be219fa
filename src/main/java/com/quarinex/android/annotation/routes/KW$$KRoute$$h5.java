/*
 * Builds a one-entry lookup from the command "kwh5" to the H5 screen class. kwFindValueByCmd
 * returns null for any other command and needs loadInto to have created the map first.
 */
package com.quarinex.android.annotation.routes;

import com.quarinex.router.facade.template.IRouteRoot;

import java.util.HashMap;
import java.util.Map;

import v8.RouteFinder;

/**
 * Route table mapping route paths to the H5 module: the H5 screen.
 */
public class KW$$KRoute$$h5 implements IRouteRoot, RouteFinder {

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
        routes.put("kwh5", com.quarinex.component.h5.KidH5ActivityV2.class);
    }
}
