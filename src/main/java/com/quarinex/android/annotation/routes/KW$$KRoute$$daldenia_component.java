/*
 * Registers three route commands, with simplescan and commonscan both resolving to
 * CommonCaptureActivity. loadInto must run before kwFindValueByCmd, whose lookup throws
 * NullPointerException on the still-null map and returns null for unknown commands.
 */
package com.quarinex.android.annotation.routes;

import com.quarinex.common.capture.CommonCaptureActivity;
import com.quarinex.common.cms.activity.BaseCmsActivity;
import com.quarinex.router.facade.template.IRouteRoot;

import java.util.HashMap;
import java.util.Map;

import v8.RouteFinder;

public class KW$$KRoute$$daldenia_component implements IRouteRoot, RouteFinder {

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
        routes.put("simplescan", CommonCaptureActivity.class);
        routes.put("commonscan", CommonCaptureActivity.class); // the POS screens ask for it by this path
        routes.put("sqmodule", BaseCmsActivity.class);
    }
}
