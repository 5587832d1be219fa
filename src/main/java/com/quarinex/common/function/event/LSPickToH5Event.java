/*
 * Immutable carrier of a requesting screen id and a list of picked goods codes.
 */
package com.quarinex.common.function.event;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Posted by the scanner when the pick check ends: the id of the screen that asked, and the goods
 * codes picked.
 */
public class LSPickToH5Event {
    private final int eventid;
    private final List<String> goodList;

    public LSPickToH5Event(int eventid, Collection<String> goodList) {
        this.eventid = eventid;
        // The codes are copied, so later changes to the caller's collection never reach receivers;
        // null becomes an empty list, so getGoodList never returns null.
        this.goodList = goodList == null ? new ArrayList<String>() : new ArrayList<>(goodList);
    }

    public int getEventid() {
        return eventid;
    }

    public List<String> getGoodList() {
        return goodList;
    }
}
