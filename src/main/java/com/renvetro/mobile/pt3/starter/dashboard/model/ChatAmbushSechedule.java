/*
 * Holds two lists of date strings, a timezone and several message texts, all readable only through
 * getters. Nothing here creates the lists, so both list getters return null unless the object is
 * filled from outside. The dates are Strings and are not parsed here.
 */
package com.renvetro.mobile.pt3.starter.dashboard.model;

import java.util.List;

public class ChatAmbushSechedule {
    private String btnMassChatDone;
    private List<String> dateRange;
    private String hdrMessageMaintenance;
    private List<String> messageDisplayDates;
    private String noDisplayInWorkingHours;
    private String timezone;
    private String txtMessageMaintenance;

    public String getBtnMassChatDone() {
        return btnMassChatDone;
    }

    public List<String> getDateRange() {
        return dateRange;
    }

    public String getHdrMessageMaintenance() {
        return hdrMessageMaintenance;
    }

    public List<String> getMessageDisplayDates() {
        return messageDisplayDates;
    }

    public String getNoDisplayInWorkingHours() {
        return noDisplayInWorkingHours;
    }

    public String getTimezone() {
        return timezone;
    }

    public String getTxtMessageMaintenance() {
        return txtMessageMaintenance;
    }

}
