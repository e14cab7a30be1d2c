/*
 * Numbers the canned-message statistics columns 0 to 2. The number serves as both the Gson name
 * and getValue(), and valueOf(int) reverses it through a lookup table filled at class load.
 */
package com.zennotor.vcc.android.rest;

import androidx.collection.SparseArrayCompat;

import com.google.gson.annotations.SerializedName;

/**
 *  Order parameter values.
 */
public enum OrderByCannedMessageStatsColumn {
    /**
     * Unknown holds 0, so valueOf(0) returns Unknown rather than null. Null comes only for numbers
     * outside 0 to 2.
     */
    @SerializedName("0")
    Unknown(0),

    @SerializedName("1")
    DateStarting(1),

    @SerializedName("2")
    TotalUsage(2);

    private static SparseArrayCompat<OrderByCannedMessageStatsColumn> map = new SparseArrayCompat<OrderByCannedMessageStatsColumn>(OrderByCannedMessageStatsColumn.values().length);
    static {
        for (OrderByCannedMessageStatsColumn e : OrderByCannedMessageStatsColumn.values()) {
            map.put(e.getValue(), e);
        }
    }

    private final int value;
    OrderByCannedMessageStatsColumn(int v) {
        value = v;
    }

    public int getValue() {
        return value;
    }

    public static OrderByCannedMessageStatsColumn valueOf(int v) {
        return map.get(v);
    }
}
