package com.renvetro.mobile.pt3;

import android.content.ContentUris;
import android.content.Context;
import android.provider.CalendarContract;

import com.renvetro.mobile.pt3.starter.dashboard.data.model.CalendarEvents;

/**
 * Takes a stored appointment event off the device calendar, by the event id it was added under.
 */
public class CalendarEventHelper {

    private final Context context;

    public CalendarEventHelper(Context context) {
        this.context = context;
    }

    /** True when the device calendar held the event and it was deleted. */
    public boolean removeEvent(CalendarEvents.EventDetails eventDetails) {
        return context.getContentResolver().delete(
                ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, eventDetails.getEventID()), null, null) > 0;
    }
}
