/*
 * Writes to and clears the system calendar. addCalendarEvent inserts a one-hour event, then a
 * reminder row keyed by the new event's id. deleteCalendarEvent removes every event in the given
 * calendar that carries this package. A negative calendarId, such as CalendarIdProvider's -1,
 * makes addCalendarEvent write nothing.
 */
package com.raldator.timereminder_android.util;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.provider.CalendarContract.Events;
import android.provider.CalendarContract.Reminders;

import java.util.TimeZone;

/**
 * Writes the app's reminders into the system calendar: an event with an alert, marked with the
 * app's package so that only the app's own events are deleted.
 */
public class CalendarReminderUtils {
    /**
     * One hour in milliseconds: 3,600,000.
     */
    public static final long EVENT_LENGTH = 60 * 60 * 1000L;

    public static void addCalendarEvent(Context context, long calendarId, String title, long startMillis, int previousMinutes) {
        if (calendarId < 0) return;
        ContentValues event = new ContentValues();
        event.put(Events.CALENDAR_ID, calendarId);
        event.put(Events.TITLE, title);
        event.put(Events.DTSTART, startMillis);
        // Example: a start of 9:00 gives an end of 10:00.
        event.put(Events.DTEND, startMillis + EVENT_LENGTH);
        event.put(Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
        event.put(Events.HAS_ALARM, 1);
        event.put(Events.CUSTOM_APP_PACKAGE, context.getPackageName());
        Uri eventUri = context.getContentResolver().insert(Events.CONTENT_URI, event);
        // The reminder needs the event id, so nothing more is written when the event insert fails.
        if (eventUri == null) return;
        ContentValues reminder = new ContentValues();
        reminder.put(Reminders.EVENT_ID, ContentUris.parseId(eventUri));
        // Minutes before DTSTART: 10 with a 9:00 start alerts at 8:50.
        reminder.put(Reminders.MINUTES, previousMinutes);
        reminder.put(Reminders.METHOD, Reminders.METHOD_ALERT);
        context.getContentResolver().insert(Reminders.CONTENT_URI, reminder);
    }

    public static void deleteCalendarEvent(Context context, long calendarId) {
        // The count of deleted rows is not used.
        context.getContentResolver().delete(Events.CONTENT_URI,
                Events.CALENDAR_ID + "=? AND " + Events.CUSTOM_APP_PACKAGE + "=?",
                new String[]{String.valueOf(calendarId), context.getPackageName()});
    }
}
