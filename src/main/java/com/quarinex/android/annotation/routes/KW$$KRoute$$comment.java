/*
 * Builds a one-entry lookup from the command "comment" to a screen class. loadInto creates the map
 * on first call and fills it. kwFindValueByCmd must come after it, since before then the map is
 * null.
 */
package com.quarinex.android.annotation.routes;

import com.quarinex.router.facade.template.IRouteRoot;

import java.util.HashMap;
import java.util.Map;

import v8.RouteFinder;

/**
 * Route table of the comment module: the comment screen ("comment").
 */
public class KW$$KRoute$$comment implements IRouteRoot, RouteFinder {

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
        routes.put("comment", com.quarinex.comment.activity.LSCommentActivity.class);
    }
}
