/*
 * Maps command strings to screen classes. loadInto creates the map on first use and fills it, and
 * kwFindValueByCmd looks a command up, giving null for any unknown command. loadInto has to run
 * first, since the map stays null until then.
 */
package com.quarinex.android.annotation.routes;

import com.quarinex.router.facade.template.IRouteRoot;

import java.util.HashMap;
import java.util.Map;

import v8.RouteFinder;

/**
 * Route table of the activity bar module: its home screen with the template, create-menu and record tabs.
 */
public class KW$$KRoute$$activitybar implements IRouteRoot, RouteFinder {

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
        routes.put("activitycontainer", com.daldenia.app.activitybar.ui.activity.ActiveMainActivity.class);
    }
}
