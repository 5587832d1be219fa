/*
 * Builds a lookup from seven commands to tool classes: two editing and search activities, four
 * classes from the tool fragment package and the custom-tools activity. loadInto must run before
 * kwFindValueByCmd.
 */
package com.quarinex.android.annotation.routes;

import com.quarinex.router.facade.template.IRouteRoot;

import java.util.HashMap;
import java.util.Map;

import v8.RouteFinder;

/**
 * Route table mapping command strings to the tool screens: the all-tools list (custom menu), the tool search,
 * the tools homes and the CMS tool tabs (tabs of the main screen), the daily tools and their editor.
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
        // Four of the seven values here come from the fragment package, so a lookup can return a
        // class that is not an activity.
        routes.put("lscmstools", com.quarinex.tool.fragment.LSToolsCmsFragment.class);
        routes.put("babyhome", com.quarinex.tool.fragment.LSB2BToolsFragment.class);
        routes.put("apphomepage", com.quarinex.tool.fragment.LSSMToolsFragment.class);
        routes.put("lstools", com.quarinex.tool.fragment.LSToolsFragment.class);
        // lscustomtools resolves to LSAddToolsActivity; the key and the class name do not match.
        routes.put("lscustomtools", com.quarinex.tool.activity.LSAddToolsActivity.class);
    }
}
