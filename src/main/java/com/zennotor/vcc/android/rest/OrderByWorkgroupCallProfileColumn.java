/*
 * Numbers the workgroup call-profile columns 0 to 36 with no gaps. The number appears as the Gson
 * name and as getValue(), and valueOf(int) uses the static table to turn it back into a constant.
 * The numbers follow a few regular patterns: a period series, a run of answered buckets, an
 * abandoned series that mirrors it, and a closing set of counts and percentages.
 */
package com.zennotor.vcc.android.rest;

import androidx.collection.SparseArrayCompat;

import com.google.gson.annotations.SerializedName;

/**
 * Order parameter values.
 */
public enum OrderByWorkgroupCallProfileColumn {
    /**
     * Unknown holds 0, so valueOf(0) returns Unknown and not null.
     */
    @SerializedName("0")
    Unknown(0),

    @SerializedName("1")
    DateStarting(1),

    @SerializedName("2")
    PercentWithinServiceLevel(2),

    /**
     * SecondsPeriodN is 2 + N, so SecondsPeriod1 is 3 and SecondsPeriod9 is 11.
     */
    @SerializedName("3")
    SecondsPeriod1(3),

    @SerializedName("4")
    SecondsPeriod2(4),

    @SerializedName("5")
    SecondsPeriod3(5),

    @SerializedName("6")
    SecondsPeriod4(6),

    @SerializedName("7")
    SecondsPeriod5(7),

    @SerializedName("8")
    SecondsPeriod6(8),

    @SerializedName("9")
    SecondsPeriod7(9),

    @SerializedName("10")
    SecondsPeriod8(10),

    @SerializedName("11")
    SecondsPeriod9(11),

    /**
     * Answered buckets take 12 to 21, and abandoned buckets with the same suffixes take 22 to 31.
     * An abandoned bucket is therefore its answered twin plus 10; for example, Answered2630 is 17,
     * so Abandoned2630 is 27.
     */
    @SerializedName("12")
    Answered0105(12),

    @SerializedName("13")
    Answered0610(13),

    @SerializedName("14")
    Answered1115(14),

    @SerializedName("15")
    Answered1620(15),

    @SerializedName("16")
    Answered2125(16),

    @SerializedName("17")
    Answered2630(17),

    @SerializedName("18")
    Answered3140(18),

    @SerializedName("19")
    Answered4150(19),

    @SerializedName("20")
    Answered5160(20),

    @SerializedName("21")
    AnsweredOver60(21),

    @SerializedName("22")
    Abandoned0105(22),

    @SerializedName("23")
    Abandoned0610(23),

    @SerializedName("24")
    Abandoned1115(24),

    @SerializedName("25")
    Abandoned1620(25),

    @SerializedName("26")
    Abandoned2125(26),

    @SerializedName("27")
    Abandoned2630(27),

    @SerializedName("28")
    Abandoned3140(28),

    @SerializedName("29")
    Abandoned4150(29),

    @SerializedName("30")
    Abandoned5160(30),

    @SerializedName("31")
    AbandonedOver60(31),

    /**
     * The closing counts and percentages take 32 to 36, and 36 is the largest key in the table.
     */
    @SerializedName("32")
    AnsweredCallsCount(32),

    @SerializedName("33")
    PercentAnsweredCalls(33),

    @SerializedName("34")
    AbandonedCallsCount(34),

    @SerializedName("35")
    AverageAbandonedTime(35),

    @SerializedName("36")
    PercentAbandonedCalls(36);

    private static SparseArrayCompat<OrderByWorkgroupCallProfileColumn> map = new SparseArrayCompat<OrderByWorkgroupCallProfileColumn>(OrderByWorkgroupCallProfileColumn.values().length);
    static {
        for (OrderByWorkgroupCallProfileColumn e : OrderByWorkgroupCallProfileColumn.values()) {
            map.put(e.getValue(), e);
        }
    }

    private final int value;
    OrderByWorkgroupCallProfileColumn(int v) {
        value = v;
    }

    public int getValue() {
        return value;
    }

    /**
     * valueOf(21) gives AnsweredOver60. A number not in 0 to 36, such as 37, gives null because
     * SparseArrayCompat.get returns null for a missing key.
     */
    public static OrderByWorkgroupCallProfileColumn valueOf(int v) {
        return map.get(v);
    }
}
