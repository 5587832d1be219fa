package com.quarinex.android.annotation.routes;

import com.quarinex.router.facade.template.IRouteRoot;

import java.util.HashMap;
import java.util.Map;

import v8.RouteFinder;

/**
 * Route table mapping command strings to the workbench tab and its members-to-manage task list (the member tab
 * "membership" joins it when its screen is in the build).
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
    }
}
