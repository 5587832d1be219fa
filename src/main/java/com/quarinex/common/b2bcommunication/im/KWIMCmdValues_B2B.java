package com.quarinex.common.b2bcommunication.im;

import com.quarinex.bbkf.cmd.BBCmdValue;

import cmd.CmdValueFinder;
import registry.Registered;

/**
 * Registered lookup that hands every command string to a single BBCmdValue and returns its result
 * unchanged.
 */
@Registered
public class KWIMCmdValues_B2B implements CmdValueFinder {
    private BBCmdValue imCmdValue = new BBCmdValue();

    @Override
    public Class<?> kwFindValueByCmd(String str) {
        return imCmdValue.kwFindValueByCmd(str);
    }
}
