/*
 * Four module kinds with codes 0 to 3, sent as those digits in JSON and resolved from integers
 * through valueOf.
 */
package com.zennotor.vcc.android.rest;

import androidx.collection.SparseArrayCompat;

import com.google.gson.annotations.SerializedName;

public enum ModuleType {
	@SerializedName("0")
	Unknown(0),
	@SerializedName("1")
	Parametrization(1),
	@SerializedName("2")
	ACDConfiguration(2),
	@SerializedName("3")
	LegalHold(3);

	private final int value;

	private ModuleType(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}

	private static SparseArrayCompat<ModuleType> map = new SparseArrayCompat<ModuleType>(
			ModuleType.values().length);
	static {
		for (ModuleType env : ModuleType.values()) {
			map.put(env.getValue(), env);
		}
	}

	/**
	 * Returns null for codes outside 0 to 3; for example, 3 gives LegalHold and 4 gives null.
	 */
	public static ModuleType valueOf(int iEnumCode) {
		return map.get(iEnumCode);
	}
}
