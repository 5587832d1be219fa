/*
 * Command lookup hook marked @CmdValues that forwards every kwFindValueByCmd call to one
 * ImCmdValue instance held in a field and returns that instance's result.
 */
package com.quarinex.common.communication.im;

import com.quarinex.kidim.cmd.ImCmdValue;

import cmdregistry.CmdValues;

@CmdValues
public class KWIMCmdValues implements v8.RouteFinder {

    private ImCmdValue imCmdValue = new ImCmdValue();

    @Override
    public Class<?> kwFindValueByCmd(String s) {
        return imCmdValue.kwFindValueByCmd(s);
    }

}
