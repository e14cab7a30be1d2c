/*
 * Lists the columns by which agent attendance data can be ordered, under codes 0 to 11, each sent
 * as its digits in JSON and resolved back through valueOf.
 */
package com.zennotor.vcc.android.rest;

import androidx.collection.SparseArrayCompat;

import com.google.gson.annotations.SerializedName;

public enum OrderByAgentAttendanceColumn {
	/**
	 * Unknown sits at code 0, so a zero code resolves to Unknown rather than to null.
	 */
	@SerializedName("0")
	Unknown(0),
	@SerializedName("1")
	DateStarting(1),
	@SerializedName("2")
	Time(2),
	@SerializedName("3")
	StaffedTime(3),
	@SerializedName("4")
	AnsweredCalls(4),
	@SerializedName("5")
	TalkTime(5),
	@SerializedName("6")
	OccupiedTime(6),
	@SerializedName("7")
	AutoACWTime(7),
	@SerializedName("8")
	AvailabilityTime(8),
	@SerializedName("9")
	IdleTime(9),
	@SerializedName("10")
	AUXTime(10),
	@SerializedName("11")
	NotAvailable(11);

	private final int value;

	private OrderByAgentAttendanceColumn(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}

	private static SparseArrayCompat<OrderByAgentAttendanceColumn> map = new SparseArrayCompat<OrderByAgentAttendanceColumn>(
			OrderByAgentAttendanceColumn.values().length);
	static {
		for (OrderByAgentAttendanceColumn env : OrderByAgentAttendanceColumn.values()) {
			map.put(env.getValue(), env);
		}
	}

	/**
	 * Returns null for codes outside 0 to 11; for example, 9 gives IdleTime and 12 gives null.
	 */
	public static OrderByAgentAttendanceColumn valueOf(int iEnumCode) {
		return map.get(iEnumCode);
	}
}
