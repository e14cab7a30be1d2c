/*
 * Carries the engagement tab to switch to as the only payload of a tab-context change request.
 * toString prints the tab through its own string form, or prints null if the tab is unset.
 */
package com.zennotor.vcc.android.rest;

public class ChangeNewEngagementTabContextRequest {
    private RMEngagementModelTab NewEngagementModelTab;

    public RMEngagementModelTab getNewEngagementModelTab() {
        return NewEngagementModelTab;
    }

    public void setNewEngagementModelTab(RMEngagementModelTab value) {
        this.NewEngagementModelTab = value;
    }

    @Override
    public String toString() {
        return "ChangeNewEngagementTabContextRequest: " +
                "[" +
                "NewEngagementModelTab: " + NewEngagementModelTab +
                "]";
    }
}
