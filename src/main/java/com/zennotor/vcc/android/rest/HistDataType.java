/*
 * Lists histogram data categories, each tied to an integer code. Gson reads and writes each
 * constant as the string in its SerializedName, which equals that code. valueOf(int) turns a raw
 * code back into a constant through a table filled once at class load.
 */
package com.zennotor.vcc.android.rest;

import androidx.collection.SparseArrayCompat;

import com.google.gson.annotations.SerializedName;

public enum HistDataType
{
	@SerializedName("0") Unknown(0),
	@SerializedName("1") AgentReceivedBandwidthForAudio(1),
	@SerializedName("2") AgentReceivedBandwidthForVideo(2),
	@SerializedName("3") AgentSentBandwidthForAudio(3),
	@SerializedName("4") AgentSentBandwidthForVideo(4),
	@SerializedName("5") ClientReceivedBandwidthForAudio(5),
	@SerializedName("6") ClientReceivedBandwidthForVideo(6),
	@SerializedName("7") ClientSentBandwidthForAudio(7),
	@SerializedName("8") ClientSentBandwidthForVideo(8),
	@SerializedName("9") AgentChannelReconnect(9),
	@SerializedName("10") ClientChannelReconnect(10),
	@SerializedName("11") AgentSentFps(11),
	@SerializedName("12") AgentReceivedFps(12),
	@SerializedName("13") ClientReceivedFps(13),
	@SerializedName("14") ClientSentFps(14),
	@SerializedName("15") InternalServicesExecutionTime(15),
	@SerializedName("16") ExternalServicesExecutionTime(16);

	/**
	 * Must stay above the static block: static fields initialise in text order, so the block would
	 * otherwise see null.
	 */
	private static SparseArrayCompat<HistDataType> map = new SparseArrayCompat<HistDataType>(HistDataType.values().length);
	private final int value;

	static {
		for (HistDataType ct : HistDataType.values()) {
			map.put(ct.getValue(), ct);
		}
	}

	private HistDataType(int value) { this.value = value; }
	public int getValue() { return value; }

	public static HistDataType valueOf(int value) {
		 // Codes with no constant, such as 17, give null.
		 return map.get(value);
	}
}
