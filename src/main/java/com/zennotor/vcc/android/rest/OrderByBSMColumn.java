/*
 * Ties each sortable column of this list to a fixed number from 0 to 5. Gson serializes a constant
 * as that number in string form, getValue() returns it as an int, and valueOf(int) looks it up in
 * a table keyed by the same number.
 */
package com.zennotor.vcc.android.rest;

import androidx.collection.SparseArrayCompat;

import com.google.gson.annotations.SerializedName;

/**
 * Order parameter values.
 */
public enum OrderByBSMColumn {
    @SerializedName("0")
    Timestamp(0),

    @SerializedName("1")
    AgentData(1),

    @SerializedName("2")
    AgentId(2),

    @SerializedName("3")
    CustomerData(3),

    @SerializedName("4")
    Id(4),

    @SerializedName("5")
    MessageCategory(5);

    private static SparseArrayCompat<OrderByBSMColumn> map = new SparseArrayCompat<OrderByBSMColumn>(OrderByBSMColumn.values().length);
    static {
        for (OrderByBSMColumn e : OrderByBSMColumn.values()) {
            map.put(e.getValue(), e);
        }
    }

    private final int value;
    OrderByBSMColumn(int v) {
        value = v;
    }

    public int getValue() {
        return value;
    }

    public static OrderByBSMColumn valueOf(int v) {
        // valueOf(3) gives CustomerData. A number outside 0 to 5, such as 6, gives null because
        // SparseArrayCompat.get returns null for a missing key.
        return map.get(v);
    }
}
