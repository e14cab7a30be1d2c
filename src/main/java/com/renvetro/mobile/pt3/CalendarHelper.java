/*
 * Finds, creates and fills a local device calendar through the Calendar Provider. getCalendarId
 * looks a calendar up by its NAME column, and createCalendar inserts one under a local account as
 * a sync adapter. addEvent resolves the calendar by name on each call and inserts the event into
 * it, so the calendar must already exist or addEvent returns -1. Each method returns a provider
 * row id, or -1 when the query or insert gave nothing back.
 */
package com.renvetro.mobile.pt3;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;

import com.renvetro.mobile.pt3.starter.dashboard.data.model.CalendarEvents;

import java.util.TimeZone;

/**
 * The app's calendar on the device (CalendarContract): looks it up by name, creates it as a local
 * calendar, and adds appointment events to it. Ids are -1 when nothing was found or created.
 */
public class CalendarHelper {

    /**
     * Used only to reach the content resolver; it is protected so subclasses can use it too.
     */
    protected final Context context;

    public CalendarHelper(Context context) {
        this.context = context;
    }

    /**
     * Returns the id of the first calendar row whose NAME equals calendarName; when names repeat,
     * the provider's default order decides which row wins.
     */
    public long getCalendarId(String calendarName) {
        Cursor cursor = context.getContentResolver().query(CalendarContract.Calendars.CONTENT_URI,
                new String[]{CalendarContract.Calendars._ID}, CalendarContract.Calendars.NAME + " = ?",
                new String[]{calendarName}, null);
        // ContentResolver.query may return null, and that case is treated as not found.
        if (cursor == null) {
            return -1;
        }
        // The finally closes the cursor on both the found and the empty path.
        try {
            return cursor.moveToFirst() ? cursor.getLong(0) : -1;
        } finally {
            cursor.close();
        }
    }

    public long createCalendar(String calendarName, String ownerName) {
        ContentValues values = new ContentValues();
        values.put(CalendarContract.Calendars.ACCOUNT_NAME, ownerName);
        // A local account type keeps the calendar on the device, outside any synced account.
        values.put(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL);
        values.put(CalendarContract.Calendars.NAME, calendarName);
        values.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, calendarName);
        values.put(CalendarContract.Calendars.OWNER_ACCOUNT, ownerName);
        values.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
        values.put(CalendarContract.Calendars.VISIBLE, 1);
        values.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
        values.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, TimeZone.getDefault().getID());
        // The Calendar Provider lets only sync adapters insert calendars, so the URI marks the
        // caller as one and repeats the account name and type that the row must match.
        Uri uri = CalendarContract.Calendars.CONTENT_URI.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, ownerName)
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL)
                .build();
        Uri created = context.getContentResolver().insert(uri, values);
        // The new row id is the last path segment of the returned URI; a null URI means the insert
        // was refused.
        return created != null ? ContentUris.parseId(created) : -1;
    }

    /** Adds the event to the named calendar and returns the new event id. */
    public long addEvent(String calendarName, CalendarEvents.EventDetails eventDetails) {
        long calendarId = getCalendarId(calendarName);
        // addEvent never creates the calendar, so a missing one ends here with -1.
        if (calendarId == -1) {
            return -1;
        }
        ContentValues values = new ContentValues();
        values.put(CalendarContract.Events.CALENDAR_ID, calendarId);
        // The event description is used as both the title and the body.
        values.put(CalendarContract.Events.TITLE, eventDetails.getDescription());
        values.put(CalendarContract.Events.DESCRIPTION, eventDetails.getDescription());
        values.put(CalendarContract.Events.EVENT_LOCATION, eventDetails.getLocation());
        values.put(CalendarContract.Events.DTSTART, eventDetails.getStartTime());
        values.put(CalendarContract.Events.DTEND, eventDetails.getEndTime());
        // The provider requires an event time zone; this takes the device default, as
        // createCalendar does.
        values.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
        Uri created = context.getContentResolver().insert(CalendarContract.Events.CONTENT_URI, values);
        // CalendarEventHelper deletes an event by appending an id of this kind to the events URI.
        return created != null ? ContentUris.parseId(created) : -1;
    }
}
