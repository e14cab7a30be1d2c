/*
 * Agent presence states keyed by an integer code, which Gson serializes as the strings "0" to "3".
 */
package com.zennotor.vcc.android.rest;

import androidx.collection.SparseArrayCompat;

import com.google.gson.annotations.SerializedName;

public enum AgentState {
    @SerializedName(value= "0")
    SignedOff(0),
    @SerializedName(value= "1")
    Busy(1),
    @SerializedName(value= "2")
    AutoIn(2),
    @SerializedName(value= "3")
    Away(3);

    private final int value;
    AgentState(int value) {
        this.value = value;
    }

    public int getValue() { return value; }

    private static SparseArrayCompat<AgentState> map = new SparseArrayCompat<>(AgentState.values().length);

    static {
        for (AgentState AgentState : AgentState.values()) {
            map.put(AgentState.getValue(), AgentState);
        }
    }

    /**
     * Looks the code up in the table the static block built, so valueOf(2) returns AutoIn and a
     * code with no match returns null instead of throwing.
     */
    public static AgentState valueOf(int AgentState) {
        return map.get(AgentState);
    }

}
