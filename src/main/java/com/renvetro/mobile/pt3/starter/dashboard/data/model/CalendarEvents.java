package com.renvetro.mobile.pt3.starter.dashboard.data.model;

public class CalendarEvents {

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
        private long eventID;

        public void setApptID(String apptID) {
            this.apptID = apptID;
        }

        public void setEventID(long eventID) {
            this.eventID = eventID;
        }

    }
}
