/*
 * Maps two route commands to the CMS v3 activity and fragment classes. loadInto must run before
 * kwFindValueByCmd, since lookup on the still-null map throws NullPointerException; unknown
 * commands return null.
 */
package com.quarinex.android.annotation.routes;

import com.quarinex.router.facade.template.IRouteRoot;
import com.quarinex.template.v3.common.AppCmsActivity;
import com.quarinex.template.v3.common.AppCmsFragment;

import java.util.HashMap;
import java.util.Map;

import v8.RouteFinder;

public class KW$$KRoute$$cmstemplate implements IRouteRoot, RouteFinder {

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
        routes.put("cms_page_container_v3", AppCmsActivity.class);
        routes.put("cms_page_v3", AppCmsFragment.class);
    }
}
