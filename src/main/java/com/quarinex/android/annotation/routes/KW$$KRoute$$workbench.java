/*
 * Builds a lookup from three commands to classes from the workbench fragment package: the
 * to-manage list, the workbench and the membership fragment. loadInto creates the map on first
 * call and must precede kwFindValueByCmd; repeated loadInto calls just rewrite the same three
 * keys.
 */
package com.quarinex.android.annotation.routes;

import com.quarinex.router.facade.template.IRouteRoot;

import java.util.HashMap;
import java.util.Map;

import v8.RouteFinder;

/**
 * Route table mapping command strings to the workbench tab, the member tab and the members-to-manage task list.
 */
public class KW$$KRoute$$workbench implements IRouteRoot, RouteFinder {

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
        routes.put("managelistfragment", com.quarinex.workbench.fragment.ToManageListFragment.class);
        routes.put("workbench", com.quarinex.workbench.fragment.WorkBenchFragment.class);
        routes.put("membership", com.quarinex.workbench.fragment.MemberShipFragment.class);
    }
}
