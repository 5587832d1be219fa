/*
 * Lists the allowed open times as second counts with their menu titles, and maps a stored count
 * back to its entry.
 */
package com.quarinex.decoration.marketing.model;

/** How long a started group (or bargain) stays open, in seconds, with the menu's title. */
public enum Duration {
    HOURS_6(6 * 3600, "6小时"),
    HOURS_12(12 * 3600, "12小时"),
    DAY_1(24 * 3600, "24小时"),
    DAYS_2(48 * 3600, "48小时"),
    DAYS_3(72 * 3600, "72小时");

    private final int duration;
    private final String title;

    Duration(int duration, String title) {
        this.duration = duration;
        this.title = title;
    }

    public int getDuration() {
        return duration;
    }

    public String getTitle() {
        return title;
    }

    /** The entry of {@code seconds}; 24 hours for a value no entry has. */
    public static Duration getDuration(int seconds) {
        // Searches values() in order. For example, 43200 matches HOURS_12, while 3600 or 0 match
        // nothing and fall back to DAY_1, so an unknown count never yields null.
        for (Duration d : values()) {
            if (d.duration == seconds) {
                return d;
            }
        }
        return DAY_1;
    }
}
