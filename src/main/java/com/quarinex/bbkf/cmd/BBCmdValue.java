/*
 * Maps a cmd string to the activity class that opens for it, using a table filled once in the
 * constructor.
 */
package com.quarinex.bbkf.cmd;

import com.quarinex.bbkf.base.bridge.kidlib.cmstemp.KWIMConnMapCmsActivity;

import java.util.HashMap;

import v8.RouteFinder;

/**
 * bbkf's cmd table: the cmds bbkf's own views send whose screens are bbkf's (the connection map
 * page that KWIMEmptyViewForRM opens).
 */
public class BBCmdValue implements RouteFinder {

    private final HashMap<String, Class<?>> activityMap = new HashMap<>();

    public BBCmdValue() {
        activityMap.put("imsocialnetworkmap", KWIMConnMapCmsActivity.class);
    }

    @Override
    public Class<?> kwFindValueByCmd(String cmd) {
        // Null for any cmd not in the table; the lookup is case sensitive.
        return activityMap.get(cmd);
    }
}
