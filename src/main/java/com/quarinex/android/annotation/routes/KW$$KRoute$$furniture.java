/*
 * Builds a one-entry lookup from "memberscancodefragment" to a class in a fragment package, so a
 * caller of kwFindValueByCmd may receive a non-activity class. loadInto must run before any
 * lookup.
 */
package com.quarinex.android.annotation.routes;

import com.quarinex.router.facade.template.IRouteRoot;

import java.util.HashMap;
import java.util.Map;

import v8.RouteFinder;

/**
 * Route table of the furniture module: the member-scanned-code task tab (a fragment route).
 */
public class KW$$KRoute$$furniture implements IRouteRoot, RouteFinder {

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
        routes.put("memberscancodefragment", com.telvivio.furniture.fragment.MemberScanCodeTask9Fragment.class);
    }
}
