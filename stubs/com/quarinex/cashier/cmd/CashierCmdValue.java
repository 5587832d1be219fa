// Stand-in for the cashier module's cmd-value list (cashier SDK module, not in the source): the
// router commands its screens answer to. The module's screens are not here, so it lists none and
// finds no screen.
package com.quarinex.cashier.cmd;

import java.util.ArrayList;
import java.util.List;

import v8.RouteFinder;

public class CashierCmdValue implements RouteFinder {

    /** The cashier's router commands (none without the module). */
    public List<String> getCmdList() {
        return new ArrayList<>();
    }

    @Override
    public Class kwFindValueByCmd(String cmd) {
        return null;
    }
}
