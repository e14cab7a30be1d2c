/*
 * Lists the columns by which per-channel agent statistics can be ordered, under 45 codes from 0 to
 * 44. Each constant is written to JSON as its digits and can be resolved back from an integer
 * through valueOf. Code 0 is DateStarting.
 */
package com.zennotor.vcc.android.rest;

import androidx.collection.SparseArrayCompat;

import com.google.gson.annotations.SerializedName;

public enum OrderByAgentChannelWiseColumn {
	@SerializedName("0")
	DateStarting(0),
	/**
	 * Codes 1 to 36 come in triples of video, audio and chat for one measure. For example, 10, 11
	 * and 12 are the average talk times for video, audio and chat.
	 */
	@SerializedName("1")
	ACDVideoAnsweredChannelCalls(1),
	@SerializedName("2")
	ACDAudioAnsweredChannelCalls(2),
	@SerializedName("3")
	ACDChatAnsweredChannelCalls(3),
	@SerializedName("4")
	AbandonedVideoCalls(4),
	@SerializedName("5")
	AbandonedAudioCalls(5),
	@SerializedName("6")
	AbandonedChatCalls(6),
	@SerializedName("7")
	VideoCallsOffered(7),
	@SerializedName("8")
	AudioCallsOffered(8),
	@SerializedName("9")
	ChatCallsOffered(9),
	@SerializedName("10")
	AvgVideoTalkTime(10),
	@SerializedName("11")
	AvgAudioTalkTime(11),
	@SerializedName("12")
	AvgChatTalkTime(12),
	@SerializedName("13")
	AvgVideoWaitTime(13),
	@SerializedName("14")
	AvgAudioWaitTime(14),
	@SerializedName("15")
	AvgChatWaitTime(15),
	@SerializedName("16")
	AvgAutoVideoACWTime(16),
	@SerializedName("17")
	AvgAutoAudioACWTime(17),
	@SerializedName("18")
	AvgAutoChatACWTime(18),
	@SerializedName("19")
	ACDVideoTalkTime(19),
	@SerializedName("20")
	ACDAudioTalkTime(20),
	@SerializedName("21")
	ACDChatTalkTime(21),
	@SerializedName("22")
	AutoACWVideoTime(22),
	@SerializedName("23")
	AutoACWAudioTime(23),
	@SerializedName("24")
	AutoACWChatTime(24),
	@SerializedName("25")
	HeldVideoCalls(25),
	@SerializedName("26")
	HeldAudioCalls(26),
	@SerializedName("27")
	HeldChatCalls(27),
	@SerializedName("28")
	VideoHoldTime(28),
	@SerializedName("29")
	AudioHoldTime(29),
	@SerializedName("30")
	ChatHoldTime(30),
	@SerializedName("31")
	AvgVideoHoldTime(31),
	@SerializedName("32")
	AvgAudioHoldTime(32),
	@SerializedName("33")
	AvgChatHoldTime(33),
	@SerializedName("34")
	UpgradedVideoCalls(34),
	@SerializedName("35")
	UpgradedAudioCalls(35),
	@SerializedName("36")
	UpgradedChatCalls(36),
	/**
	 * Codes 37 to 44 cover measures that are not split by channel.
	 */
	@SerializedName("37")
	AvailTime(37),
	/**
	 * IdleTime here has code 38, while the attendance and summary column enums give IdleTime code
	 * 9. The codes of these enums therefore cannot be swapped by name.
	 */
	@SerializedName("38")
	IdleTime(38),
	@SerializedName("39")
	OccupiedTime(39),
	@SerializedName("40")
	LoggedInTime(40),
	@SerializedName("41")
	AUXTime(41),
	@SerializedName("42")
	NotAvailable(42),
	@SerializedName("43")
	TotalResponsesByAgent(43),
	@SerializedName("44")
	AverageFirstResponseTime(44);

	private final int value;

	private OrderByAgentChannelWiseColumn(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}

	/**
	 * The map holds one entry for each of the 45 distinct codes, filled when the class
	 * initializes.
	 */
	private static SparseArrayCompat<OrderByAgentChannelWiseColumn> map = new SparseArrayCompat<OrderByAgentChannelWiseColumn>(
			OrderByAgentChannelWiseColumn.values().length);
	static {
		for (OrderByAgentChannelWiseColumn env : OrderByAgentChannelWiseColumn.values()) {
			map.put(env.getValue(), env);
		}
	}

	/**
	 * Returns null for codes outside 0 to 44; for example, 44 gives AverageFirstResponseTime and
	 * 45 gives null.
	 */
	public static OrderByAgentChannelWiseColumn valueOf(int iEnumCode) {
		return map.get(iEnumCode);
	}
}
