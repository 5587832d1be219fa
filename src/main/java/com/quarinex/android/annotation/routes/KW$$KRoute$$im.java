/*
 * Builds a lookup from nine commands to im classes: one fragment class under "immsgbox" and
 * activity classes for the rest. Every class is imported, so entries use simple names. loadInto
 * must run before kwFindValueByCmd, which returns null for unknown commands.
 */
package com.quarinex.android.annotation.routes;

import com.quarinex.im.activity.LSLinkManActivity;
import com.quarinex.im.activity.LSMailListActivity;
import com.quarinex.im.activity.LSMemberDetialActivity;
import com.quarinex.im.activity.LSMemberListActivity;
import com.quarinex.im.activity.LSOrganizationalActivity;
import com.quarinex.im.activity.LSSearchMailLinkActivity;
import com.quarinex.im.activity.MsgBoxContainerActivity;
import com.quarinex.im.activity.MsgBoxDetailActivity;
import com.quarinex.im.fragment.LSImFragment;
import com.quarinex.router.facade.template.IRouteRoot;

import java.util.HashMap;
import java.util.Map;

import v8.RouteFinder;

/**
 * Route table of the im module: its @Route / @ActivityRoute screens that are in this build (the IM
 * tab "immsgbox", which the main screen's tab config links).
 */
public class KW$$KRoute$$im implements IRouteRoot, RouteFinder {

    /**
     * Created by loadInto. Its values mix a fragment class with activity classes.
     */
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
        // immsgbox and biimmsgbox differ only by a prefix and resolve to different classes, so a
        // one-letter slip in the command changes the target.
        routes.put("immsgbox", LSImFragment.class);
        routes.put("biimmsgbox", MsgBoxContainerActivity.class);
        routes.put("bimpubliclist", MsgBoxDetailActivity.class);
        routes.put("lsmaillist", LSMailListActivity.class);
        routes.put("lssearchlinkman", LSSearchMailLinkActivity.class);
        routes.put("lsmemberdetial", LSMemberDetialActivity.class);
        routes.put("lsmemberlist", LSMemberListActivity.class);
        routes.put("lslinklist", LSLinkManActivity.class);
        routes.put("lsrganizational", LSOrganizationalActivity.class);
    }
}
