/*
 * Three meeting states with codes 0 to 2, serialized by those digits and resolvable from an
 * integer through valueOf.
 */
package com.zennotor.vcc.android.rest;

import androidx.collection.SparseArrayCompat;

import com.google.gson.annotations.SerializedName;

public enum MeetingStatus {
	@SerializedName("0")
	Unknown(0),
	@SerializedName("1")
	OK(1),
	@SerializedName("2")
	Invalid(2);

	private final int value;

	private MeetingStatus(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}

	private static SparseArrayCompat<MeetingStatus> map = new SparseArrayCompat<MeetingStatus>(
			MeetingStatus.values().length);
	static {
		for (MeetingStatus env : MeetingStatus.values()) {
			map.put(env.getValue(), env);
		}
	}

	/**
	 * Codes outside 0 to 2 return null, which is separate from the Unknown constant at 0.
	 */
	public static MeetingStatus valueOf(int iEnumCode) {
		return map.get(iEnumCode);
	}
}
