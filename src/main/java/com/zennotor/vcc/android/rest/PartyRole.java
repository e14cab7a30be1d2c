/*
 * Numbers the roles a party can have, from 0 (Unknown) to 4 (AgentGuest). The number serves as the
 * Gson name and as getValue(), and valueOf(int) resolves it back through a table built at class
 * load.
 */
package com.zennotor.vcc.android.rest;

import androidx.collection.SparseArrayCompat;

import com.google.gson.annotations.SerializedName;

public enum PartyRole {
    @SerializedName("0")
    Unknown(0),

    @SerializedName("1")
    Customer(1),

    @SerializedName("2")
    Agent(2),

    @SerializedName("3")
    Inquirer(3),

    @SerializedName("4")
    AgentGuest(4);

    private static SparseArrayCompat<PartyRole> map = new SparseArrayCompat<PartyRole>(PartyRole.values().length);
    static {
        for (PartyRole e : PartyRole.values()) {
            map.put(e.getValue(), e);
        }
    }

    private final int value;
    PartyRole(int v) {
        value = v;
    }

    public int getValue() {
        return value;
    }

    /**
     * valueOf(2) gives Agent. A number outside 0 to 4 gives null.
     */
    public static PartyRole valueOf(int v) {
        return map.get(v);
    }
}
