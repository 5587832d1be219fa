package com.quarinex.android.annotation.routes;

import com.quarinex.router.facade.template.IRouteRoot;

import java.util.HashMap;
import java.util.Map;

import v8.RouteFinder;

/**
 * Route table of the online-ops module: the share board (the poster page "sharepostpage" joins it
 * when it is in the build).
 */
public class KW$$KRoute$$onlineops implements IRouteRoot, RouteFinder {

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
        routes.put("shareboard", com.daldenia.onlineops.ui.activity.OnlineOpsShareBoardActivity.class);
    }
}
