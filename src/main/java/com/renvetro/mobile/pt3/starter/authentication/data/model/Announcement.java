package com.renvetro.mobile.pt3.starter.authentication.data.model;

/**
 * One entry of the announcements reply.
 */
public class Announcement {
    private AnnouncementModel announcement;

    public AnnouncementModel getAnnouncement() {
        return announcement;
    }

    public void setAnnouncement(AnnouncementModel announcement) {
        this.announcement = announcement;
    }
}
