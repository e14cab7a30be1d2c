/*
 * Names legitimation step kinds with codes 0 to 5, then 100 and -1, so the codes have gaps and
 * include a negative value.
 */
package com.zennotor.vcc.android.rest;

import androidx.collection.SparseArrayCompat;

import com.google.gson.annotations.SerializedName;

public enum OnlineLegitimationStepType {
	@SerializedName("0")
	IdentityFrontVerification(0),
	@SerializedName("1")
	IdentityBackVerification(1),
	@SerializedName("2")
	FaceVerification(2),
	@SerializedName("3")
	HorizontalSwayVerification(3),
	@SerializedName("4")
	VerticalSwayVerification(4),
	@SerializedName("5")
	Signature(5),
	@SerializedName("100")
	AdditionalVerification(100),
	/**
	 * None at -1 is a real constant, distinct from the null that valueOf returns for a code with
	 * no match.
	 */
	@SerializedName("-1")
	None(-1);

	private final int value;

	private OnlineLegitimationStepType(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}

	/**
	 * SparseArrayCompat keeps its keys sorted and searches them, so the negative key and the
	 * distant key 100 sit in a six-plus-two entry table without any padding.
	 */
	private static SparseArrayCompat<OnlineLegitimationStepType> map = new SparseArrayCompat<OnlineLegitimationStepType>(
			OnlineLegitimationStepType.values().length);
	static {
		for (OnlineLegitimationStepType env : OnlineLegitimationStepType.values()) {
			map.put(env.getValue(), env);
		}
	}

	/**
	 * For example, 100 gives AdditionalVerification, -1 gives None, and 6 or 99 gives null.
	 */
	public static OnlineLegitimationStepType valueOf(int iEnumCode) {
		return map.get(iEnumCode);
	}
}
