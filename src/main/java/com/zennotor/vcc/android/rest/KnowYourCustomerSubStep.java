/*
 * Names the sub-steps within a step by codes 0 to 4, and each annotation's digits match the
 * constant's code, so the JSON form and the integer form agree.
 */
package com.zennotor.vcc.android.rest;

import androidx.collection.SparseArrayCompat;

import com.google.gson.annotations.SerializedName;

public enum KnowYourCustomerSubStep {
	@SerializedName("0")
	Unknown(0),
	@SerializedName("1")
	Instruction(1),
	@SerializedName("2")
	Realization(2),
	@SerializedName("3")
	Summary(3),
	@SerializedName("4")
	FileUpload(4);

	private final int value;

	private KnowYourCustomerSubStep(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}

	private static SparseArrayCompat<KnowYourCustomerSubStep> map = new SparseArrayCompat<KnowYourCustomerSubStep>(
			KnowYourCustomerSubStep.values().length);
	static {
		for (KnowYourCustomerSubStep env : KnowYourCustomerSubStep.values()) {
			map.put(env.getValue(), env);
		}
	}

	/**
	 * Returns null for any code outside 0 to 4; for example, 5 gives null and 2 gives Realization.
	 */
	public static KnowYourCustomerSubStep valueOf(int iEnumCode) {
		return map.get(iEnumCode);
	}
}
