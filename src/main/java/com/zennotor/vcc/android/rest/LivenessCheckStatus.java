/*
 * Enumerates liveness-check outcomes under codes 0 to 6, used both as JSON strings and as integers
 * that valueOf(int) turns back into constants.
 */
package com.zennotor.vcc.android.rest;

import androidx.collection.SparseArrayCompat;

import com.google.gson.annotations.SerializedName;

public enum LivenessCheckStatus {
	@SerializedName("0")
	Unknown(0),
	@SerializedName("1")
	Positive(1),
	@SerializedName("2")
	Negative(2),
	@SerializedName("3")
	ClientTechnicalError(3),
	@SerializedName("4")
	GoBack(4),
	@SerializedName("5")
	PositiveWithoutRecording(5),
	@SerializedName("6")
	Timeout(6);

	private final int value;

	private LivenessCheckStatus(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}

	private static SparseArrayCompat<LivenessCheckStatus> map = new SparseArrayCompat<LivenessCheckStatus>(
			LivenessCheckStatus.values().length);
	static {
		for (LivenessCheckStatus env : LivenessCheckStatus.values()) {
			map.put(env.getValue(), env);
		}
	}

	/**
	 * For example, 5 gives PositiveWithoutRecording, and 7 gives null rather than Unknown, so a
	 * null check is needed apart from testing for Unknown.
	 */
	public static LivenessCheckStatus valueOf(int iEnumCode) {
		return map.get(iEnumCode);
	}
}
