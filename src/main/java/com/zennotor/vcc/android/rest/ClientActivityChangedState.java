/*
 * Maps the three client activity states to the integer codes 0, 1 and 2: for Gson through the
 * SerializedName strings, and for code holding a raw int through valueOf(int).
 */
package com.zennotor.vcc.android.rest;

import androidx.collection.SparseArrayCompat;

import com.google.gson.annotations.SerializedName;

public enum ClientActivityChangedState {

    @SerializedName("0")
    Active(0),
    @SerializedName("1")
    InactivityWarning(1),
    @SerializedName("2")
    Inactive(2);

    private final int value;

    private static SparseArrayCompat<ClientActivityChangedState> map = new SparseArrayCompat<>(ClientActivityChangedState.values().length);

    static {
        for (ClientActivityChangedState clientActivityChangedState : ClientActivityChangedState.values()) {
            map.put(clientActivityChangedState.getValue(), clientActivityChangedState);
        }
    }

    ClientActivityChangedState(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Returns null for any code without a constant, for example valueOf(3).
     */
    public static ClientActivityChangedState valueOf(int i) {
        return map.get(i);
    }
}
