/*
 * Two business availability states, coded 0 and 1. SerializedName lets Gson map the strings "0"
 * and "1" to them, and valueOf(int) resolves an integer through the static lookup.
 */
package com.zennotor.vcc.android.rest;

import androidx.collection.SparseArrayCompat;

import com.google.gson.annotations.SerializedName;

public enum BusinessAvailabilityStatus {
    @SerializedName(value= "0")
    Available(0),
    @SerializedName(value= "1")
    CCOutOfWork(1);

    private final int value;
    BusinessAvailabilityStatus(int value) {
        this.value = value;
    }

    public int getValue() { return value; }

    private static SparseArrayCompat<BusinessAvailabilityStatus> map = new SparseArrayCompat<>(BusinessAvailabilityStatus.values().length);

    static {
        for (BusinessAvailabilityStatus BusinessAvailabilityStatus : BusinessAvailabilityStatus.values()) {
            map.put(BusinessAvailabilityStatus.getValue(), BusinessAvailabilityStatus);
        }
    }

    /**
     * valueOf(1) returns CCOutOfWork. Any code without a constant returns null, so a caller that
     * needs a default must supply it.
     */
    public static BusinessAvailabilityStatus valueOf(int BusinessAvailabilityStatus) {
        return map.get(BusinessAvailabilityStatus);
    }

}
