package com.quarinex.android.annotation.routes;

import com.quarinex.router.facade.template.IRouteRoot;

import java.util.HashMap;
import java.util.Map;

import v8.RouteFinder;

/**
 * Route table mapping command strings to the all-tools list (custom menu) and the tool search (the daily tools
 * editor "lscustomtools", LSAddToolsActivity, stays out of the build: see README).
 */
public class KW$$KRoute$$module_tool implements IRouteRoot, RouteFinder {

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
        routes.put("editbabytools", com.quarinex.tool.activity.LSB2BToolsEditActivity.class);
        routes.put("lssearchtools", com.quarinex.tool.activity.LSSearchToolsActivity.class);
        routes.put("lscmstools", com.quarinex.tool.fragment.LSToolsCmsFragment.class);
        routes.put("babyhome", com.quarinex.tool.fragment.LSB2BToolsFragment.class);
    }
}
