/*
 * Two marketing-agreement choices, with WithAgreement at code 0 and WithoutAgreement at code 1,
 * serialized as those digits.
 */
package com.zennotor.vcc.android.rest;

import androidx.collection.SparseArrayCompat;

import com.google.gson.annotations.SerializedName;

public enum MarketingAgreementType {
	@SerializedName("0")
	WithAgreement(0),
	@SerializedName("1")
	WithoutAgreement(1);

	private final int value;

	private MarketingAgreementType(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}

	private static SparseArrayCompat<MarketingAgreementType> map = new SparseArrayCompat<MarketingAgreementType>(
			MarketingAgreementType.values().length);
	static {
		for (MarketingAgreementType env : MarketingAgreementType.values()) {
			map.put(env.getValue(), env);
		}
	}

	/**
	 * Any code other than 0 or 1 returns null, not one of the two choices.
	 */
	public static MarketingAgreementType valueOf(int iEnumCode) {
		return map.get(iEnumCode);
	}
}
