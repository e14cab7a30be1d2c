/*
 * Groups calendar events under a calendar's internal name and display name. The event list is
 * created empty with the object and has no setter. Callers fill it by adding to the list that
 * getEventList returns, and through this class it is never null.
 */
package com.renvetro.mobile.pt3.starter.dashboard.data.model;

import java.util.ArrayList;
import java.util.List;

public class CalendarEvents {

    private String calendarName;
    private String calendarDisplayName;
    private List<EventDetails> eventList = new ArrayList<>();

    public String getCalendarName() {
        return calendarName;
    }

    public void setCalendarName(String calendarName) {
        this.calendarName = calendarName;
    }

    public String getCalendarDisplayName() {
        return calendarDisplayName;
    }

    public void setCalendarDisplayName(String calendarDisplayName) {
        this.calendarDisplayName = calendarDisplayName;
    }

    public List<EventDetails> getEventList() {
        return eventList;
    }

    /**
     * One event. Description, start and end times and location are fixed by the constructor and
     * have no setters; the appointment and event ids are set afterwards.
     */
    public static class EventDetails {
        private String description;
        private long startTime;
        private long endTime;
        private String location;

        public EventDetails(String description, long startTime, long endTime, String location) {
            this.description = description;
            this.startTime = startTime;
            this.endTime = endTime;
            this.location = location;
        }


        private String apptID;
        /**
         * Stays 0, and apptID stays null, until the matching setter is called.
         */
        private long eventID;

        public void setApptID(String apptID) {
            this.apptID = apptID;
        }

        public void setEventID(long eventID) {
            this.eventID = eventID;
        }

        public String getApptID() {
            return apptID;
        }

        public long getEventID() {
            return eventID;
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

        public String getLocation() {
            return location;
        }

    }
}
