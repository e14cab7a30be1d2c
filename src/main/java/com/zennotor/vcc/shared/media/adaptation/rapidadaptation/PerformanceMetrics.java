/*
 * Gson-mapped holder for a machine decoding speed figure and a WebGL flag. Both default to 0 and
 * false until set through the setters or by Gson.
 */
package com.zennotor.vcc.shared.media.adaptation.rapidadaptation;

import com.google.gson.annotations.SerializedName;

public class PerformanceMetrics {
    public long getMachineDecodingSpeed() {
        return machineDecodingSpeed;
    }

    public boolean isUsingWebGl() {
        return usingWebGl;
    }

    /**
     * The JSON keys match the field names exactly.
     */
    @SerializedName("machineDecodingSpeed")
    long machineDecodingSpeed;

    @SerializedName("usingWebGl")
    boolean usingWebGl;

    public void setMachineDecodingSpeed(long machineDecodingSpeed) {
        this.machineDecodingSpeed = machineDecodingSpeed;
    }

    public void setUsingWebGl(boolean usingWebGl) {
        this.usingWebGl = usingWebGl;
    }
}
