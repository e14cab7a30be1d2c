/*
 * Holds one preview byte array and one liveness string, both null until their setters run; the
 * array is stored and returned as the same reference.
 */
package com.telletro.card.model;

public class DataOutputLiveness {
    private byte[] preview;
    private String liveness;

    public String getLiveness() {
        return liveness;
    }

    public byte[] getPreview() {
        return preview;
    }

    public void setLiveness(String liveness) {
        this.liveness = liveness;
    }

    public void setPreview(byte[] preview) {
        this.preview = preview;
    }
}
