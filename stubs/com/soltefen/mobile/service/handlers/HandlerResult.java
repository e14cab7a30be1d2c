// Stand-in for the Glassbox session-recording SDK's HandlerResult (com.soltefen.mobile.service.handlers),
// which no registry serves: the outcome of one service request. A request cancelled for a security
// failure is what the reply reports as a security breach. Called members only.
package com.soltefen.mobile.service.handlers;

public class HandlerResult {

    public static final HandlerResult FAILURE = new HandlerResult(false);

    private final boolean success;
    public boolean cancelled;
    private int completedEvents;
    private int duration;
    private int size;
    private String customData;

    public HandlerResult(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }

    public boolean isSecurityBreach() {
        return cancelled;
    }

    public int getCompletedEvents() {
        return completedEvents;
    }

    public int getDuration() {
        return duration;
    }

    public int getSize() {
        return size;
    }

    public String getCustomData() {
        return customData;
    }
}
