/*
 * Report aggregation periods, each tied to a numeric code. That code is the JSON form through
 * SerializedName and the key of the static lookup used by valueOf(int).
 */
package com.zennotor.vcc.android.rest;

import androidx.collection.SparseArrayCompat;

import com.google.gson.annotations.SerializedName;

public enum AggregatedReportPeriod {
    @SerializedName(value= "0")
    AdHoc(0),
    @SerializedName(value= "1")
    Quarter(1),
    @SerializedName(value= "2")
    HalfHour(2),
    @SerializedName(value= "3")
    Hour(3),
    @SerializedName(value= "4")
    Day(4),
    @SerializedName(value= "5")
    Week(5),
    @SerializedName(value= "6")
    Month(6);

    private final int value;
    AggregatedReportPeriod(int value) {
        this.value = value;
    }

    public int getValue() { return value; }

    /**
     * Sized to the number of constants. The static block must stay after this declaration, because
     * static initializers run in textual order once the enum constants exist.
     */
    private static SparseArrayCompat<AggregatedReportPeriod> map = new SparseArrayCompat<>(AggregatedReportPeriod.values().length);

    static {
        for (AggregatedReportPeriod AggregatedReportPeriod : AggregatedReportPeriod.values()) {
            map.put(AggregatedReportPeriod.getValue(), AggregatedReportPeriod);
        }
    }

    /**
     * valueOf(5) returns Week, and negative or unmatched codes return null.
     */
    public static AggregatedReportPeriod valueOf(int AggregatedReportPeriod) {
        return map.get(AggregatedReportPeriod);
    }

}
