/*
 * Finds the calendar that reminder events go into. It queries the Calendar provider for calendar
 * ids and takes the first row it gets back. Only when there are no rows does it insert a new local
 * calendar named after the app, writing through a sync-adapter URI. A result of -1 makes
 * CalendarReminderUtils.addCalendarEvent return without writing anything.
 */
package app.calendar.event.provider;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;
import android.provider.CalendarContract.Calendars;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.Utils;

import java.util.TimeZone;

/**
 * The calendar the reminders go into: the first one on the device, or a local one made for the app.
 */
public class CalendarIdProvider {

    // -1 when there is none and none could be made.
    public static long getCalendarId() {
        ContentResolver resolver = Utils.getApp().getContentResolver();
        // The projection holds only _ID, so column 0 is the id. Try-with-resources closes the
        // cursor even on the early return, and the null check covers a provider that returns no
        // cursor.
        try (Cursor cursor = resolver.query(Calendars.CONTENT_URI, new String[]{Calendars._ID}, null, null, null)) {
            // moveToFirst is false on an empty table, which falls through to creating a calendar.
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getLong(0);
            }
        }
        // The app name is reused as the name, account name, display name and owner, so the row's
        // account matches the query parameters on the insert URI.
        String name = AppUtils.getAppName();
        ContentValues values = new ContentValues();
        values.put(Calendars.NAME, name);
        values.put(Calendars.ACCOUNT_NAME, name);
        values.put(Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL);
        values.put(Calendars.CALENDAR_DISPLAY_NAME, name);
        values.put(Calendars.VISIBLE, 1);
        values.put(Calendars.SYNC_EVENTS, 1);
        values.put(Calendars.CALENDAR_ACCESS_LEVEL, Calendars.CAL_ACCESS_OWNER);
        values.put(Calendars.OWNER_ACCOUNT, name);
        values.put(Calendars.CALENDAR_TIME_ZONE, TimeZone.getDefault().getID());
        // CalendarContract accepts inserts into Calendars only from a sync adapter, which the URI
        // states together with the same account name and type as the values.
        Uri uri = Calendars.CONTENT_URI.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(Calendars.ACCOUNT_NAME, name)
                .appendQueryParameter(Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL)
                .build();
        Uri calendar = resolver.insert(uri, values);
        // insert returns null on failure. Otherwise parseId reads the new id from the URI's last
        // path segment.
        return calendar == null ? -1 : ContentUris.parseId(calendar);
    }
}
