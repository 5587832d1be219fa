/*
 * Builds a lookup from three commands to two printer screen classes. loadInto must run before
 * kwFindValueByCmd.
 */
package com.quarinex.android.annotation.routes;

import com.quarinex.printer.ui.BluetoothBondListActivity;
import com.quarinex.printer.ui.activity.PrintSettingActivity;

import com.quarinex.router.facade.template.IRouteRoot;

import java.util.HashMap;
import java.util.Map;

import v8.RouteFinder;

/**
 * Route table of the printer module.
 */
public class KW$$KRoute$$module_printer implements IRouteRoot, RouteFinder {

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
        // printersetting and bluetoothsetting are aliases for the same Bluetooth bond list class;
        // app_print_setting goes to a separate print settings class.
        routes.put("printersetting", BluetoothBondListActivity.class);
        routes.put("bluetoothsetting", BluetoothBondListActivity.class);
        routes.put("app_print_setting", PrintSettingActivity.class);
    }
}
