/*
 * Lists the columns by which agent summary data can be ordered, under codes 0 to 9, each written
 * to JSON as its digits and resolved back from integers through valueOf.
 */
package com.zennotor.vcc.android.rest;

import androidx.collection.SparseArrayCompat;

import com.google.gson.annotations.SerializedName;

public enum OrderByAgentSummaryColumn {
	@SerializedName("0")
	DateStarting(0),
	@SerializedName("1")
	AnsweredCalls(1),
	@SerializedName("2")
	AvgTalkTime(2),
	@SerializedName("3")
	AvgAutoACWTime(3),
	@SerializedName("4")
	TalkTime(4),
	/**
	 * OccupiedTime is code 5 here, 6 in the attendance column enum and 39 in the channel-wise one,
	 * so a name shared between these enums does not imply a shared code.
	 */
	@SerializedName("5")
	OccupiedTime(5),
	@SerializedName("6")
	HoldTime(6),
	@SerializedName("7")
	AutoACWTime(7),
	@SerializedName("8")
	AvailTime(8),
	@SerializedName("9")
	IdleTime(9);

	private final int value;

	private OrderByAgentSummaryColumn(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}

	private static SparseArrayCompat<OrderByAgentSummaryColumn> map = new SparseArrayCompat<OrderByAgentSummaryColumn>(
			OrderByAgentSummaryColumn.values().length);
	static {
		for (OrderByAgentSummaryColumn env : OrderByAgentSummaryColumn.values()) {
			map.put(env.getValue(), env);
		}
	}

	/**
	 * Returns null for codes outside 0 to 9; for example, 2 gives AvgTalkTime.
	 */
	public static OrderByAgentSummaryColumn valueOf(int iEnumCode) {
		return map.get(iEnumCode);
	}
}
