/*
 * Pairs a fixed label with a timestamp that can be changed after creation through setTimestamp.
 */
package com.soltefen.mobile.event;

public class TimestampedLabel {

    public final String label;
    public long timestamp;

    public TimestampedLabel(String label, long timestamp) {
        this.label = label;
        this.timestamp = timestamp;
    }

    public String getLabel() {
        return label;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
