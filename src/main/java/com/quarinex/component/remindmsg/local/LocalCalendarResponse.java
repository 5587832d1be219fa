/*
 * Holds the parsed list of calendar reminders. It has no setters or constructor arguments, so its
 * fields are filled only by reflection-based parsing.
 */
package com.quarinex.component.remindmsg.local;

import java.util.List;

/** Reminders an H5 page asks to put into (or take out of) the phone's calendar. */
public class LocalCalendarResponse {

    /**
     * Null when the parsed JSON has no data.
     */
    private List<Item> data;

    public List<Item> getData() {
        return data;
    }

    public static class Item {
        /** "add" or "delete". */
        private String type;
        private String title;
        private String description;
        /** Start and end, ms since the epoch. */
        private long startTime;
        private long endTime;

        public String getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public long getStartTime() {
            return startTime;
        }

        public long getEndTime() {
            return endTime;
        }
    }
}
