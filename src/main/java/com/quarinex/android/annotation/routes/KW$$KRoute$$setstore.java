/*
 * Builds a one-entry lookup from "biselectstore" to the store choosing activity class. loadInto
 * creates the map on first call. Before then kwFindValueByCmd dereferences null, and any other
 * command returns null.
 */
package com.quarinex.android.annotation.routes;

import com.quarinex.router.facade.template.IRouteRoot;

import java.util.HashMap;
import java.util.Map;

import v8.RouteFinder;

/**
 * Route table mapping route paths to the setstore module (store picker)'s screens.
 */
public class KW$$KRoute$$setstore implements IRouteRoot, RouteFinder {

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
        routes.put("biselectstore", com.quarinex.setstore.activity.ChoseStoreActivity.class);
    }
}
