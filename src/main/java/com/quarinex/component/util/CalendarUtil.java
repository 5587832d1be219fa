/*
 * Applies a list of reminder items to the device calendar, in order, through the Calendar
 * provider. An item of type "delete" removes events matching its exact title and start time; any
 * other type inserts a new event. The caller needs calendar write permission, since the resolver
 * calls throw SecurityException without it.
 */
package com.quarinex.component.util;

import android.content.ContentValues;
import android.content.Context;
import android.provider.CalendarContract;

import com.quarinex.component.remindmsg.local.LocalCalendarResponse;

import java.util.TimeZone;

/** Puts an H5 page's reminders into the phone's first calendar, or takes them out (by title and start). */
public final class CalendarUtil {

    private CalendarUtil() {
    }

    public static void syncCalendar(Context context, LocalCalendarResponse response) {
        for (LocalCalendarResponse.Item item : response.getData()) {
            // The literal is on the left, so an item with a null type counts as an insert.
            if ("delete".equals(item.getType())) {
                context.getContentResolver().delete(CalendarContract.Events.CONTENT_URI,
                        CalendarContract.Events.TITLE + "=? AND " + CalendarContract.Events.DTSTART + "=?",
                        new String[]{item.getTitle(), String.valueOf(item.getStartTime())});
                continue;
            }
            ContentValues values = new ContentValues();
            // Every insert goes into the calendar with id 1.
            values.put(CalendarContract.Events.CALENDAR_ID, 1);
            values.put(CalendarContract.Events.TITLE, item.getTitle());
            values.put(CalendarContract.Events.DESCRIPTION, item.getDescription());
            values.put(CalendarContract.Events.DTSTART, item.getStartTime());
            // An end before the start is raised to the start, giving an event of zero length: end
            // 0 with start 1700 gives DTEND 1700.
            values.put(CalendarContract.Events.DTEND, Math.max(item.getEndTime(), item.getStartTime()));
            // The provider rejects an event insert without a time zone, so the device's default
            // zone is always named.
            values.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
            context.getContentResolver().insert(CalendarContract.Events.CONTENT_URI, values);
        }
    }
}
