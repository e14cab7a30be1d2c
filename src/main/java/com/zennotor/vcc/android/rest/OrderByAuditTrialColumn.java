/*
 * Gives the one ordering choice in this list the number 0. Gson writes that number as the string
 * "0", and valueOf(int) turns it back into the constant through a table filled once at class load.
 */
package com.zennotor.vcc.android.rest;

import androidx.collection.SparseArrayCompat;

import com.google.gson.annotations.SerializedName;

/**
 * Order parameter values.
 */
public enum OrderByAuditTrialColumn {
    @SerializedName("0")
    RequestDateAndTime(0);

    private static SparseArrayCompat<OrderByAuditTrialColumn> map = new SparseArrayCompat<OrderByAuditTrialColumn>(OrderByAuditTrialColumn.values().length);
    static {
        for (OrderByAuditTrialColumn e : OrderByAuditTrialColumn.values()) {
            map.put(e.getValue(), e);
        }
    }

    private final int value;
    OrderByAuditTrialColumn(int v) {
        value = v;
    }

    public int getValue() {
        return value;
    }

    public static OrderByAuditTrialColumn valueOf(int v) {
        // Returns null for any number but 0, because only one constant is registered in the table.
        return map.get(v);
    }
}
