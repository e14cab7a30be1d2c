/*
 * Numbers the choice of which party takes a photo, from 0 to 2. The number is used by Gson and
 * getValue(), and valueOf(int) maps it back to a constant.
 */
package com.zennotor.vcc.android.rest;

import androidx.collection.SparseArrayCompat;

import com.google.gson.annotations.SerializedName;

public enum PartyToTakePhoto {
    @SerializedName("0")
    Unknown(0),

    @SerializedName("1")
    Agent(1),

    /**
     * Agent is 1 and Customer is 2 here, the reverse of PartyRole. Converting between the two
     * enums must therefore go by constant, not by getValue().
     */
    @SerializedName("2")
    Customer(2);

    private static SparseArrayCompat<PartyToTakePhoto> map = new SparseArrayCompat<>(PartyToTakePhoto.values().length);
    static {
        for (PartyToTakePhoto e : PartyToTakePhoto.values()) {
            map.put(e.getValue(), e);
        }
    }

    private final int value;
    
    PartyToTakePhoto(int v) {
        value = v;
    }

    public int getValue() {
        return value;
    }

    public static PartyToTakePhoto valueOf(int v) {
        return map.get(v);
    }
}
