/*
 * Gson-mapped sample row of one x value with received, drawn and GUI frame rates and two bandwidth
 * readings.
 */
package com.zennotor.vcc.shared.media.adaptation.rapidadaptation;

import com.google.gson.annotations.SerializedName;

public class Histogram {
    @SerializedName("x")
    private long x;

    @SerializedName("fpsReceived")
    private double fpsReceived;

    @SerializedName("fpsDrawn")
    private double fpsDrawn;

    @SerializedName("currentBwKbps")
    private double currentBwKbps;

    @SerializedName("bwKbps")
    private double bwKbps;

    @SerializedName("fpsGui")
    private double fpsGui;

    /**
     * Every argument is a long widened to double, so a fractional rate cannot be set through this
     * constructor.
     */
    public Histogram(long x, long fpsReceived, long fpsDrawn, long currentBwKbps, long bwKbps, long fpsGui) {
        this.x = x;
        this.fpsReceived = fpsReceived;
        this.fpsDrawn = fpsDrawn;
        this.currentBwKbps = currentBwKbps;
        this.bwKbps = bwKbps;
        this.fpsGui = fpsGui;
    }

    /**
     * The chars 'f', '}' and '\n' join a chain that is already a String, so they are appended as
     * text, not added as numbers. Fields follow each other with no separator between them.
     */
    @Override
    public String toString() {
        return "AdaptationStatisticsEntry{" + '\n' +
                "x=" + x +
                 "fpsReceived=" + fpsReceived +
                'f' + "psDrawn=" + fpsDrawn +
                 "currentBwKbps=" + currentBwKbps +
                "bwKbps=" + bwKbps +
                 "fpsGui=" + fpsGui +
                '}' + '\n';
    }
}
