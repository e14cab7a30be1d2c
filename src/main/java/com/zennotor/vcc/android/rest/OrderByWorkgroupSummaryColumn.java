/*
 * Numbers the workgroup summary columns 0 to 7. The number is used as the Gson name, returned by
 * getValue(), and mapped back to the constant by valueOf(int) through a table filled at class
 * load.
 */
package com.zennotor.vcc.android.rest;

import androidx.collection.SparseArrayCompat;

import com.google.gson.annotations.SerializedName;

/**
 * Order statistics by column number.
 */
public enum OrderByWorkgroupSummaryColumn {
    /**
     * No Unknown entry exists, so 0 means DateStarting here.
     */
    @SerializedName("0")
    DateStarting(0),

    @SerializedName("1")
    AnsweredCalls(1),

    @SerializedName("2")
    AvgAbandonedTime(2),

    @SerializedName("3")
    AvgWaitTime(3),

    @SerializedName("4")
    AvgTalkTime(4),

    @SerializedName("5")
    AvgAutoACWTime(5),

    @SerializedName("6")
    AbanCalls(6),

    @SerializedName("7")
    MaxDelay(7);

    private static SparseArrayCompat<OrderByWorkgroupSummaryColumn> map = new SparseArrayCompat<OrderByWorkgroupSummaryColumn>(OrderByWorkgroupSummaryColumn.values().length);
    static {
        for (OrderByWorkgroupSummaryColumn e : OrderByWorkgroupSummaryColumn.values()) {
            map.put(e.getValue(), e);
        }
    }

    private final int value;
    OrderByWorkgroupSummaryColumn(int v) {
        value = v;
    }

    public int getValue() {
        return value;
    }

    /**
     * valueOf(6) gives AbanCalls. Because SparseArrayCompat.get returns null for a missing key,
     * valueOf(8) gives null.
     */
    public static OrderByWorkgroupSummaryColumn valueOf(int v) {
        return map.get(v);
    }
}
