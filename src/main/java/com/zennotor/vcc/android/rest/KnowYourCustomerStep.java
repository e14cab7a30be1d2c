/*
 * Lists the know-your-customer step kinds, each tied to a fixed integer code. Gson writes and
 * reads each constant as the digits in its SerializedName annotation, and those digits equal the
 * code passed to the constructor.
 */
package com.zennotor.vcc.android.rest;

import androidx.collection.SparseArrayCompat;

import com.google.gson.annotations.SerializedName;

public enum KnowYourCustomerStep {
	@SerializedName("0")
	Unknown(0),
	@SerializedName("1")
	Instruction(1),
	@SerializedName("2")
	Agreement(2),
	@SerializedName("3")
	TakePhoto(3),
	@SerializedName("4")
	LivenessCheck(4),
	@SerializedName("5")
	Identification(5),
	@SerializedName("6")
	Verification(6),
	@SerializedName("7")
	Summary(7),
	@SerializedName("8")
	ConfirmData(8),
	@SerializedName("9")
	ExternalForm(9),
	@SerializedName("10")
	LoadPhoto(10),
	@SerializedName("11")
	Holograms(11),
	@SerializedName("12")
	Checklist(12),
	@SerializedName("13")
	PostSaleSupportChecklist(13),
	@SerializedName("14")
	TakePhotoWithLivenessCheck(14),
	@SerializedName("15")
	IdentificationByIdHub(15);

	private final int value;

	private KnowYourCustomerStep(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}

	/**
	 * Built by the static block below, which runs after every constant exists, and sized to the
	 * number of constants.
	 */
	private static SparseArrayCompat<KnowYourCustomerStep> map = new SparseArrayCompat<KnowYourCustomerStep>(
			KnowYourCustomerStep.values().length);
	static {
		for (KnowYourCustomerStep env : KnowYourCustomerStep.values()) {
			map.put(env.getValue(), env);
		}
	}

	/**
	 * Overloads the built-in valueOf(String) and looks the code up in the map. For example, 14
	 * gives TakePhotoWithLivenessCheck, while 16 or -1 gives null.
	 */
	public static KnowYourCustomerStep valueOf(int iEnumCode) {
		return map.get(iEnumCode);
	}
}
