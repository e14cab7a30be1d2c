/*
 * Uses the same names and codes as MeetingStatus but is a separate type; a value converts between
 * the two only through getValue and valueOf.
 */
package com.zennotor.vcc.android.rest;

import androidx.collection.SparseArrayCompat;

import com.google.gson.annotations.SerializedName;

public enum MeetingStatus2 {
	@SerializedName("0")
	Unknown(0),
	@SerializedName("1")
	OK(1),
	@SerializedName("2")
	Invalid(2);

	private final int value;

	private MeetingStatus2(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}

	private static SparseArrayCompat<MeetingStatus2> map = new SparseArrayCompat<MeetingStatus2>(
			MeetingStatus2.values().length);
	static {
		for (MeetingStatus2 env : MeetingStatus2.values()) {
			map.put(env.getValue(), env);
		}
	}

	/**
	 * Codes outside 0 to 2 return null; for example, 2 gives Invalid.
	 */
	public static MeetingStatus2 valueOf(int iEnumCode) {
		return map.get(iEnumCode);
	}
}
