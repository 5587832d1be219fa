/*
 * Builds a lookup from two commands to offline check screen classes: one for entering goods when a
 * check starts and one for editing goods on a replayed check. loadInto must run before
 * kwFindValueByCmd, which otherwise dereferences a null map.
 */
package com.quarinex.android.annotation.routes;

import com.quarinex.router.facade.template.IRouteRoot;

import java.util.HashMap;
import java.util.Map;

import v8.RouteFinder;

/**
 * Route table mapping route paths to the model_offline_check module (offline stock check)'s screens.
 */
public class KW$$KRoute$$model_offline_check implements IRouteRoot, RouteFinder {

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
        routes.put("offlinecheckinputgoods", com.telvivio.model_offline_check.activity.startcheck.OffLineOfCheckInputGoodsActivity.class);
        routes.put("offlinereplayeditgoods", com.telvivio.model_offline_check.activity.replaycheck.OffLineOfReplayEditGoodsActivity.class);
    }
}
