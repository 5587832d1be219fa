/*
 * Registers two commands, one to an activity class and one to a fragment class, in a map created
 * on the first loadInto. Repeated loadInto calls reuse that map and overwrite the same keys. A
 * lookup made before loading has no map to read.
 */
package com.quarinex.android.annotation.routes;

import com.quarinex.router.facade.template.IRouteRoot;

import java.util.HashMap;
import java.util.Map;

import v8.RouteFinder;

/**
 * Route table of the business base module: my appointments to the store and its list page.
 */
public class KW$$KRoute$$businessbase implements IRouteRoot, RouteFinder {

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
        routes.put("ordertomyshop", com.telvivio.businessbase.MyOrderToStoreActivity.class);
        routes.put("ordertostorefragment", com.telvivio.businessbase.AppointToStoreFragment.class);
    }
}
