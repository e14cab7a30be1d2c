/*
 * Numbers the workgroup channel-wise columns from 0 (DateStarting) to 33 with no gaps. Each
 * @SerializedName string matches the constructor argument, so the JSON form and getValue() agree,
 * and valueOf(int) finds the constant through a SparseArrayCompat filled in the static block. The
 * list has no Unknown entry, so its numbers do not match those of same-named constants in
 * OrderBySubjectChannelWiseColumn.
 */
package com.zennotor.vcc.android.rest;

import androidx.collection.SparseArrayCompat;

import com.google.gson.annotations.SerializedName;

/**
 * Order parameter values.
 */
public enum OrderByWorkgroupChannelWiseColumn {
    /**
     * With no Unknown entry, 0 belongs to DateStarting, so valueOf(0) returns DateStarting. A
     * constant's number cannot be reused for a same-named column of another ordering enum; for
     * example, OfferedVideoCalls is 1 here but 2 in OrderBySubjectChannelWiseColumn.
     */
    @SerializedName("0")
    DateStarting(0),

    /**
     * From 1 to 33, each measure takes three consecutive numbers in Video, Audio, Chat order. For
     * example, AvgVideoHoldTime is 16, so AvgChatHoldTime is 16 + 2 = 18.
     */
    @SerializedName("1")
    OfferedVideoCalls(1),

    @SerializedName("2")
    OfferedAudioCalls(2),

    @SerializedName("3")
    OfferedChatCalls(3),

    @SerializedName("4")
    AnsweredVideoCalls(4),

    @SerializedName("5")
    AnsweredAudioCalls(5),

    @SerializedName("6")
    AnsweredChatCalls(6),

    @SerializedName("7")
    AbandonedVideoCalls(7),

    @SerializedName("8")
    AbandonedAudioCalls(8),

    @SerializedName("9")
    AbandonedChatCalls(9),

    @SerializedName("10")
    AvgVideoWaitTime(10),

    @SerializedName("11")
    AvgAudioWaitTime(11),

    @SerializedName("12")
    AvgChatWaitTime(12),

    @SerializedName("13")
    AvgVideoTalkTime(13),

    @SerializedName("14")
    AvgAudioTalkTime(14),

    @SerializedName("15")
    AvgChatTalkTime(15),

    @SerializedName("16")
    AvgVideoHoldTime(16),

    @SerializedName("17")
    AvgAudioHoldTime(17),

    @SerializedName("18")
    AvgChatHoldTime(18),

    @SerializedName("19")
    MaxVideoDelay(19),

    @SerializedName("20")
    MaxAudioDelay(20),

    @SerializedName("21")
    MaxChatDelay(21),

    @SerializedName("22")
    UpgradedVideoCalls(22),

    @SerializedName("23")
    UpgradedAudioCalls(23),

    @SerializedName("24")
    UpgradedChatCalls(24),

    /**
     * The ACD time percentages take 25 to 27, a triple that OrderBySubjectChannelWiseColumn does
     * not have. Because of it, the answered-percentage triple here starts at 28 rather than 26.
     */
    @SerializedName("25")
    PercentageACDVideoTime(25),

    @SerializedName("26")
    PercentageACDAudioTime(26),

    @SerializedName("27")
    PercentageACDChatTime(27),

    @SerializedName("28")
    PercentageAnsweredVideoCalls(28),

    @SerializedName("29")
    PercentageAnsweredAudioCalls(29),

    @SerializedName("30")
    PercentageAnsweredChatCalls(30),

    @SerializedName("31")
    TransferredVideo(31),

    @SerializedName("32")
    TransferredAudio(32),

    @SerializedName("33")
    TransferredChat(33);

    private static SparseArrayCompat<OrderByWorkgroupChannelWiseColumn> map = new SparseArrayCompat<OrderByWorkgroupChannelWiseColumn>(OrderByWorkgroupChannelWiseColumn.values().length);
    static {
        for (OrderByWorkgroupChannelWiseColumn e : OrderByWorkgroupChannelWiseColumn.values()) {
            map.put(e.getValue(), e);
        }
    }

    private final int value;
    OrderByWorkgroupChannelWiseColumn(int v) {
        value = v;
    }

    public int getValue() {
        return value;
    }

    /**
     * Returns null for a number outside 0 to 33, such as -1 or 34.
     */
    public static OrderByWorkgroupChannelWiseColumn valueOf(int v) {
        return map.get(v);
    }
}
