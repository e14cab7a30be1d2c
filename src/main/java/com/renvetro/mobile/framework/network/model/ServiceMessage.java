/*
 * Holds a message whose sender and recipient are fixed at construction. The dates and priority are
 * filled in later through setters, and title and body are read through getters only.
 */
package com.renvetro.mobile.framework.network.model;

import java.util.Date;

public class ServiceMessage {
    private String title;
    private String body;
    private Date startDate;
    private Date endDate;
    private int priority;
    private String sender;
    private String recipient;

    /**
     * Sender and recipient are set only here. Priority starts at 0, and the dates stay null until
     * setStartDate or setEndDate runs.
     */
    public ServiceMessage(String sender, String recipient){
        this.sender=sender;
        this.recipient=recipient;
    }




    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }

    public int getPriority() {
        return priority;
    }

    public String getSender() {
        return sender;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }
}
