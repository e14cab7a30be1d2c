/*
 * Lists maker-checker states under codes 0 to 6 for JSON and for integer lookup. Code 0 is a real
 * state, WaitingForApproval, not a placeholder.
 */
package com.zennotor.vcc.android.rest;

import androidx.collection.SparseArrayCompat;

import com.google.gson.annotations.SerializedName;

public enum MakerCheckerStatus {
	@SerializedName("0")
	WaitingForApproval(0),
	@SerializedName("1")
	Approved(1),
	@SerializedName("2")
	WaitingForDeactivation(2),
	@SerializedName("3")
	Rejected(3),
	@SerializedName("4")
	Deactivated(4),
	@SerializedName("5")
	WaitingForApprovalDraft(5),
	@SerializedName("6")
	Draft(6);

	private final int value;

	private MakerCheckerStatus(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}

	private static SparseArrayCompat<MakerCheckerStatus> map = new SparseArrayCompat<MakerCheckerStatus>(
			MakerCheckerStatus.values().length);
	static {
		for (MakerCheckerStatus env : MakerCheckerStatus.values()) {
			map.put(env.getValue(), env);
		}
	}

	/**
	 * Because 0 maps to WaitingForApproval, an unset integer that defaults to 0 resolves to that
	 * state. Codes outside 0 to 6 give null.
	 */
	public static MakerCheckerStatus valueOf(int iEnumCode) {
		return map.get(iEnumCode);
	}
}
