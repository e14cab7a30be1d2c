/*
 * Maps the two execution modes to the codes 0 and 1. The SerializedName string and the constructor
 * value of each constant are separate, so they must be changed together.
 */
package com.zennotor.vcc.android.rest;

import androidx.collection.SparseArrayCompat;

import com.google.gson.annotations.SerializedName;

public enum ClientExecutionMode {

    @SerializedName("0")
    Default(0),
    @SerializedName("1")
    Private(1);

    private final int value;

    private static SparseArrayCompat<ClientExecutionMode> map = new SparseArrayCompat<>(ClientExecutionMode.values().length);

    static {
        for (ClientExecutionMode clientExecutionMode : ClientExecutionMode.values()) {
            map.put(clientExecutionMode.getValue(), clientExecutionMode);
        }
    }

    ClientExecutionMode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Returns null for any code other than 0 and 1.
     */
    public static ClientExecutionMode valueOf(int i) {
        return map.get(i);
    }
}
