/*
 * Command lookup registered through @CmdValues that resolves a command string to a class by
 * passing every query to its own BBCmdValue instance.
 */
package com.quarinex.common.b2bcommunication.im;

import com.quarinex.bbkf.cmd.BBCmdValue;

import cmdregistry.CmdValues;
import v8.RouteFinder;

@CmdValues
public class KWIMCmdValues_B2B implements RouteFinder {
    private BBCmdValue imCmdValue = new BBCmdValue();

    @Override
    public Class<?> kwFindValueByCmd(String cmd) {
        return imCmdValue.kwFindValueByCmd(cmd);
    }
}
