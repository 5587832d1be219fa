/*
 * Builds a lookup from ten commands to mine screen classes, one of them from a fragment package
 * under "newminehomepage". loadInto creates the map on first call and must precede
 * kwFindValueByCmd.
 */
package com.quarinex.android.annotation.routes;

import com.quarinex.router.facade.template.IRouteRoot;

import java.util.HashMap;
import java.util.Map;

import v8.RouteFinder;

/**
 * Route table mapping command strings to the mine screens (the mine tab, settings ("setup" and
 * "setting"), change password, profile...).
 */
public class KW$$KRoute$$mine implements IRouteRoot, RouteFinder {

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
        // The key "empty" is an ordinary command string, not a fallback: an unregistered command
        // still returns null from the lookup.
        routes.put("empty", com.quarinex.mine.activity.LSNullActivity.class);
        routes.put("feedback", com.quarinex.mine.activity.LSSuggestionActivity.class);
        routes.put("lshide", com.quarinex.mine.activity.HideActivity.class);
        routes.put("lsupdateintroduction", com.quarinex.mine.activity.LSUpdateMyIntroductionActivity.class);
        routes.put("lsupdate", com.quarinex.mine.activity.LSUpdatePassWordActivity.class);
        routes.put("lsuserinfo", com.quarinex.mine.activity.LSUserInfoActivity.class);
        routes.put("lsupdateuserinfo", com.quarinex.mine.activity.LSUpdateUserInfoActivity.class);
        routes.put("newminehomepage", com.quarinex.mine.fragment.CMSMineFragmentNew.class);
        // setup and setting are aliases. Both return LSSettingActivity, so the settings screen
        // opens under either command.
        routes.put("setup", com.quarinex.mine.activity.LSSettingActivity.class);
        routes.put("setting", com.quarinex.mine.activity.LSSettingActivity.class);
    }
}
