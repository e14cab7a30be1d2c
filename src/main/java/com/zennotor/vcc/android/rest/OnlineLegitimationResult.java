/*
 * Three end results of an online legitimation under codes 0 to 2, with Finished at 0, serialized
 * by those digits.
 */
package com.zennotor.vcc.android.rest;

import androidx.collection.SparseArrayCompat;

import com.google.gson.annotations.SerializedName;

public enum OnlineLegitimationResult {
	@SerializedName("0")
	Finished(0),
	@SerializedName("1")
	Canceled(1),
	@SerializedName("2")
	CanceledByGetProposalFailed(2);

	private final int value;

	private OnlineLegitimationResult(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}

	private static SparseArrayCompat<OnlineLegitimationResult> map = new SparseArrayCompat<OnlineLegitimationResult>(
			OnlineLegitimationResult.values().length);
	static {
		for (OnlineLegitimationResult env : OnlineLegitimationResult.values()) {
			map.put(env.getValue(), env);
		}
	}

	/**
	 * Returns null for codes outside 0 to 2, and because Finished has code 0, an integer left at 0
	 * reads as Finished.
	 */
	public static OnlineLegitimationResult valueOf(int iEnumCode) {
		return map.get(iEnumCode);
	}
}
