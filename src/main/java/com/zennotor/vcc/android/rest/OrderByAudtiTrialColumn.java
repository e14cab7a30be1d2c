/*
 * Gives the one ordering choice here the number 0. The number is used both as the Gson name "0"
 * and as getValue(), and valueOf(int) reads it back from a table built at class load.
 */
package com.zennotor.vcc.android.rest;

import androidx.collection.SparseArrayCompat;

import com.google.gson.annotations.SerializedName;

/**
 * Order parameter values.
 */
public enum OrderByAudtiTrialColumn {
    @SerializedName("0")
    ReviewedDateAndTime(0);

    /**
     * The capacity is sized to the constant count, so the table doesn't need to grow while the
     * static block fills it.
     */
    private static SparseArrayCompat<OrderByAudtiTrialColumn> map = new SparseArrayCompat<OrderByAudtiTrialColumn>(OrderByAudtiTrialColumn.values().length);
    static {
        for (OrderByAudtiTrialColumn e : OrderByAudtiTrialColumn.values()) {
            map.put(e.getValue(), e);
        }
    }

    private final int value;
    OrderByAudtiTrialColumn(int v) {
        value = v;
    }

    public int getValue() {
        return value;
    }

    public static OrderByAudtiTrialColumn valueOf(int v) {
        // Only 0 is a key, so any other number returns null.
        return map.get(v);
    }
}
