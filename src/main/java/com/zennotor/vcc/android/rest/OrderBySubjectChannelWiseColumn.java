/*
 * Assigns each statistics column in this report an unbroken run of numbers from 0 to 114. Gson
 * uses the number as the constant's JSON string, and getValue() returns the same number.
 * valueOf(int) maps a number back to its constant through a SparseArrayCompat filled in the static
 * block once all constants exist. Most of the numbers follow regular patterns by channel or by
 * suffix, so a column's number can be worked out from its neighbours. Keep each @SerializedName
 * string equal to its constructor argument when adding or moving constants.
 */
package com.zennotor.vcc.android.rest;

import androidx.collection.SparseArrayCompat;

import com.google.gson.annotations.SerializedName;

/**
 * Order parameter values.
 */
public enum OrderBySubjectChannelWiseColumn {
    /**
     * Unknown takes 0 here, so DateStarting and every later column start one number higher than in
     * OrderByWorkgroupChannelWiseColumn.
     */
    @SerializedName("0")
    Unknown(0),

    @SerializedName("1")
    DateStarting(1),

    /**
     * From 2 to 28, each measure takes three consecutive numbers in Video, Audio, Chat order. For
     * example, AvgVideoWaitTime is 11, so AvgAudioWaitTime is 11 + 1 = 12 and AvgChatWaitTime is
     * 13.
     */
    @SerializedName("2")
    OfferedVideoCalls(2),

    @SerializedName("3")
    OfferedAudioCalls(3),

    @SerializedName("4")
    OfferedChatCalls(4),

    @SerializedName("5")
    AbandonedVideoCalls(5),

    @SerializedName("6")
    AbandonedAudioCalls(6),

    @SerializedName("7")
    AbandonedChatCalls(7),

    /**
     * In this triple the channel comes before "CallsAnswered" in the name, but the Video, Audio,
     * Chat order and the numbers 8 to 10 follow the same pattern.
     */
    @SerializedName("8")
    VideoCallsAnswered(8),

    @SerializedName("9")
    AudioCallsAnswered(9),

    @SerializedName("10")
    ChatCallsAnswered(10),

    @SerializedName("11")
    AvgVideoWaitTime(11),

    @SerializedName("12")
    AvgAudioWaitTime(12),

    @SerializedName("13")
    AvgChatWaitTime(13),

    @SerializedName("14")
    AvgVideoTalkTime(14),

    @SerializedName("15")
    AvgAudioTalkTime(15),

    @SerializedName("16")
    AvgChatTalkTime(16),

    @SerializedName("17")
    AvgVideoHoldTime(17),

    @SerializedName("18")
    AvgAudioHoldTime(18),

    @SerializedName("19")
    AvgChatHoldTime(19),

    @SerializedName("20")
    MaxVideoDelay(20),

    @SerializedName("21")
    MaxAudioDelay(21),

    @SerializedName("22")
    MaxChatDelay(22),

    @SerializedName("23")
    UpgradedVideoCalls(23),

    @SerializedName("24")
    UpgradedAudioCalls(24),

    @SerializedName("25")
    UpgradedChatCalls(25),

    @SerializedName("26")
    PercentageAnsweredVideoCalls(26),

    @SerializedName("27")
    PercentageAnsweredAudioCalls(27),

    @SerializedName("28")
    PercentageAnsweredChatCalls(28),

    /**
     * 29 stands alone with only a chat form, and the bucketed columns start right after it at 30.
     */
    @SerializedName("29")
    OnlineOfflineRedirectionsChatCalls(29),

    /**
     * The numbers 30 to 89 form six runs of ten: video answered, video abandoned, audio answered,
     * audio abandoned, chat answered, chat abandoned. Within each run the suffixes keep the same
     * order, so a number is the run start plus the suffix position. For example,
     * AudioAnswered21To25 is 50 + 4 = 54.
     */
    @SerializedName("30")
    VideoAnswered01To05(30),

    @SerializedName("31")
    VideoAnswered06To10(31),

    @SerializedName("32")
    VideoAnswered11To15(32),

    @SerializedName("33")
    VideoAnswered16To20(33),

    @SerializedName("34")
    VideoAnswered21To25(34),

    @SerializedName("35")
    VideoAnswered26To30(35),

    @SerializedName("36")
    VideoAnswered31To40(36),

    @SerializedName("37")
    VideoAnswered41To50(37),

    @SerializedName("38")
    VideoAnswered51To60(38),

    @SerializedName("39")
    VideoAnsweredOver60(39),

    @SerializedName("40")
    VideoAbandoned01To05(40),

    @SerializedName("41")
    VideoAbandoned06To10(41),

    @SerializedName("42")
    VideoAbandoned11To15(42),

    @SerializedName("43")
    VideoAbandoned16To20(43),

    @SerializedName("44")
    VideoAbandoned21To25(44),

    @SerializedName("45")
    VideoAbandoned26To30(45),

    @SerializedName("46")
    VideoAbandoned31To40(46),

    @SerializedName("47")
    VideoAbandoned41To50(47),

    @SerializedName("48")
    VideoAbandoned51To60(48),

    @SerializedName("49")
    VideoAbandonedOver60(49),

    @SerializedName("50")
    AudioAnswered01To05(50),

    @SerializedName("51")
    AudioAnswered06To10(51),

    @SerializedName("52")
    AudioAnswered11To15(52),

    @SerializedName("53")
    AudioAnswered16To20(53),

    @SerializedName("54")
    AudioAnswered21To25(54),

    @SerializedName("55")
    AudioAnswered26To30(55),

    @SerializedName("56")
    AudioAnswered31To40(56),

    @SerializedName("57")
    AudioAnswered41To50(57),

    @SerializedName("58")
    AudioAnswered51To60(58),

    @SerializedName("59")
    AudioAnsweredOver60(59),

    @SerializedName("60")
    AudioAbandoned01To05(60),

    @SerializedName("61")
    AudioAbandoned06To10(61),

    @SerializedName("62")
    AudioAbandoned11To15(62),

    @SerializedName("63")
    AudioAbandoned16To20(63),

    @SerializedName("64")
    AudioAbandoned21To25(64),

    @SerializedName("65")
    AudioAbandoned26To30(65),

    @SerializedName("66")
    AudioAbandoned31To40(66),

    @SerializedName("67")
    AudioAbandoned41To50(67),

    @SerializedName("68")
    AudioAbandoned51To60(68),

    @SerializedName("69")
    AudioAbandonedOver60(69),

    @SerializedName("70")
    ChatAnswered01To05(70),

    @SerializedName("71")
    ChatAnswered06To10(71),

    @SerializedName("72")
    ChatAnswered11To15(72),

    @SerializedName("73")
    ChatAnswered16To20(73),

    @SerializedName("74")
    ChatAnswered21To25(74),

    @SerializedName("75")
    ChatAnswered26To30(75),

    @SerializedName("76")
    ChatAnswered31To40(76),

    @SerializedName("77")
    ChatAnswered41To50(77),

    @SerializedName("78")
    ChatAnswered51To60(78),

    @SerializedName("79")
    ChatAnsweredOver60(79),

    @SerializedName("80")
    ChatAbandoned01To05(80),

    @SerializedName("81")
    ChatAbandoned06To10(81),

    @SerializedName("82")
    ChatAbandoned11To15(82),

    @SerializedName("83")
    ChatAbandoned16To20(83),

    @SerializedName("84")
    ChatAbandoned21To25(84),

    @SerializedName("85")
    ChatAbandoned26To30(85),

    @SerializedName("86")
    ChatAbandoned31To40(86),

    @SerializedName("87")
    ChatAbandoned41To50(87),

    @SerializedName("88")
    ChatAbandoned51To60(88),

    @SerializedName("89")
    ChatAbandonedOver60(89),

    /**
     * The numbers 90 to 104 go back to triples in Video, Audio, Chat order, with the channel now
     * at the end of the name. For example, HoldTimeVideo is 93, so HoldTimeChat is 93 + 2 = 95.
     */
    @SerializedName("90")
    TalkTimeVideo(90),

    @SerializedName("91")
    TalkTimeAudio(91),

    @SerializedName("92")
    TalkTimeChat(92),

    @SerializedName("93")
    HoldTimeVideo(93),

    @SerializedName("94")
    HoldTimeAudio(94),

    @SerializedName("95")
    HoldTimeChat(95),

    @SerializedName("96")
    TransferredVideo(96),

    @SerializedName("97")
    TransferredAudio(97),

    @SerializedName("98")
    TransferredChat(98),

    @SerializedName("99")
    AbandonedRateVideo(99),

    @SerializedName("100")
    AbandonedRateAudio(100),

    @SerializedName("101")
    AbandonedRateChat(101),

    @SerializedName("102")
    PercentageWithinServiceLevelVideo(102),

    @SerializedName("103")
    PercentageWithinServiceLevelAudio(103),

    @SerializedName("104")
    PercentageWithinServiceLevelChat(104),

    /**
     * SecondsPeriodN is 104 + N, so SecondsPeriod1 is 105 and SecondsPeriod9 is 113.
     */
    @SerializedName("105")
    SecondsPeriod1(105),

    @SerializedName("106")
    SecondsPeriod2(106),

    @SerializedName("107")
    SecondsPeriod3(107),

    @SerializedName("108")
    SecondsPeriod4(108),

    @SerializedName("109")
    SecondsPeriod5(109),

    @SerializedName("110")
    SecondsPeriod6(110),

    @SerializedName("111")
    SecondsPeriod7(111),

    @SerializedName("112")
    SecondsPeriod8(112),

    @SerializedName("113")
    SecondsPeriod9(113),

    /**
     * 114 is the highest number, so valueOf returns null for anything above it or below 0.
     */
    @SerializedName("114")
    ClosedConversations(114);

    /**
     * The capacity comes from values().length, which is 115 here, matching the 115 keys the static
     * block inserts.
     */
    private static SparseArrayCompat<OrderBySubjectChannelWiseColumn> map = new SparseArrayCompat<OrderBySubjectChannelWiseColumn>(OrderBySubjectChannelWiseColumn.values().length);
    static {
        for (OrderBySubjectChannelWiseColumn e : OrderBySubjectChannelWiseColumn.values()) {
            map.put(e.getValue(), e);
        }
    }

    /**
     * Holds the number sent for this column and used as the lookup key.
     */
    private final int value;

    OrderBySubjectChannelWiseColumn(int v) {
        value = v;
    }

    public int getValue() {
        return value;
    }

    /**
     * Overloads the compiler-generated valueOf(String). A String argument still resolves by
     * constant name, so valueOf("Unknown") works but valueOf("0") throws, while valueOf(0) returns
     * Unknown.
     */
    public static OrderBySubjectChannelWiseColumn valueOf(int v) {
        return map.get(v);
    }
}
