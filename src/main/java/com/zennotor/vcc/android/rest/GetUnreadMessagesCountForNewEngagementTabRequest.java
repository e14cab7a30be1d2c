/*
 * Request holding one RMEngagementModelTab value, set and read through plain accessors.
 */
package com.zennotor.vcc.android.rest;

public class GetUnreadMessagesCountForNewEngagementTabRequest 
{
    private RMEngagementModelTab NewEngagementModelTab;

    public RMEngagementModelTab getNewEngagementModelTab() 
    {
        return this.NewEngagementModelTab;
    }

    public void setNewEngagementModelTab(RMEngagementModelTab value) 
    {
        this.NewEngagementModelTab = value;
    }

    @Override
    public String toString()
    {
        // Concatenation prints "null" when no tab is set, else the tab's own toString.
        return "GetUnreadMessagesCountForNewEngagementTabRequest: [NewEngagementModelTab: " + this.NewEngagementModelTab + "]";
    }
}
