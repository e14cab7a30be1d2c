/*
 * Numbers the workgroup time-spent columns 0 to 5. Gson reads and writes the number as the
 * constant's JSON string, getValue() returns it, and valueOf(int) turns it back into the constant
 * using a SparseArrayCompat filled in the static block.
 */
package com.zennotor.vcc.android.rest;

import androidx.collection.SparseArrayCompat;

import com.google.gson.annotations.SerializedName;

/**
 * Order parameter values.
 */
public enum OrderByWorkgroupTimeSpentColumn {
    /**
     * Unknown takes 0, so DateStarting is 1, whereas in OrderByWorkgroupSummaryColumn DateStarting
     * is 0.
     */
    @SerializedName("0")
    Unknown(0),

    @SerializedName("1")
    DateStarting(1),

    @SerializedName("2")
    Availability(2),

    @SerializedName("3")
    AutoACWTime(3),

    @SerializedName("4")
    TalkTime(4),

    @SerializedName("5")
    HoldTime(5);

    private static SparseArrayCompat<OrderByWorkgroupTimeSpentColumn> map = new SparseArrayCompat<OrderByWorkgroupTimeSpentColumn>(OrderByWorkgroupTimeSpentColumn.values().length);
    static {
        for (OrderByWorkgroupTimeSpentColumn e : OrderByWorkgroupTimeSpentColumn.values()) {
            map.put(e.getValue(), e);
        }
    }

    private final int value;
    OrderByWorkgroupTimeSpentColumn(int v) {
        value = v;
    }

    public int getValue() {
        return value;
    }

    /**
     * valueOf(4) gives TalkTime. Numbers outside 0 to 5 give null, so callers must handle a null
     * result.
     */
    public static OrderByWorkgroupTimeSpentColumn valueOf(int v) {
        return map.get(v);
    }
}
