/*
 * Numbers the call-record columns from 0 (Date) to 12 (Redirected). Each @SerializedName string
 * equals the constructor argument, so the JSON form and getValue() carry the same number, and
 * valueOf(int) maps that number back through a static table.
 */
package com.zennotor.vcc.android.rest;

import androidx.collection.SparseArrayCompat;

import com.google.gson.annotations.SerializedName;

/**
 *  Order calls records by given column number.
 */
public enum OrderByCallRecordsColumn {
    @SerializedName("0")
    Date(0),

    @SerializedName("1")
    TalkTime(1),

    @SerializedName("2")
    HoldTime(2),

    @SerializedName("3")
    AutoACWTime(3),

    @SerializedName("4")
    Transferred(4),

    @SerializedName("5")
    DirectAgentCall(5),

    @SerializedName("6")
    WaitTime(6),

    @SerializedName("7")
    ClientFiles(7),

    @SerializedName("8")
    AgentFiles(8),

    @SerializedName("9")
    Presentation(9),

    @SerializedName("10")
    PresentationDuration(10),

    @SerializedName("11")
    Requeued(11),

    @SerializedName("12")
    Redirected(12);

    private static SparseArrayCompat<OrderByCallRecordsColumn> map = new SparseArrayCompat<OrderByCallRecordsColumn>(OrderByCallRecordsColumn.values().length);
    static {
        // The table is filled in a static block rather than the constructor because an enum
        // constructor cannot use the class's non-constant static fields. The constants already
        // exist before this block runs.
        for (OrderByCallRecordsColumn e : OrderByCallRecordsColumn.values()) {
            map.put(e.getValue(), e);
        }
    }

    private final int value;
    OrderByCallRecordsColumn(int v) {
        value = v;
    }

    public int getValue() {
        return value;
    }

    public static OrderByCallRecordsColumn valueOf(int v) {
        // The lookup goes by the stored value and not by ordinal(). Reordering the constants
        // therefore keeps their numbers, while changing a constructor argument also requires
        // changing its @SerializedName string. For example, valueOf(11) gives Requeued and
        // valueOf(13) gives null.
        return map.get(v);
    }
}
