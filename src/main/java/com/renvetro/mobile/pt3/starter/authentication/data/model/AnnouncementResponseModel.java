package com.renvetro.mobile.pt3.starter.authentication.data.model;

import com.renvetro.mobile.pt3.starter.dashboard.model.ChatAmbush;
import java.util.List;

/**
 * Announcements reply; chatAmbush is present when the server schedules a chat prompt.
 */
public class AnnouncementResponseModel {
    private List<Announcement> announcements;
    private ChatAmbush chatAmbush;

    public List<Announcement> getAnnouncements() {
        return announcements;
    }

    public void setAnnouncements(List<Announcement> announcements) {
        this.announcements = announcements;
    }

    public ChatAmbush getChatAmbush() {
        return chatAmbush;
    }

    public void setChatAmbush(ChatAmbush chatAmbush) {
        this.chatAmbush = chatAmbush;
    }
}
