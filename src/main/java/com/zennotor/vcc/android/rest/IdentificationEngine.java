/*
 * Enumerates the identification engines with integer codes 0 to 3, where 0 is Unknown. Gson maps
 * each constant to its SerializedName string, and valueOf(int) maps codes back.
 */
package com.zennotor.vcc.android.rest;

import androidx.collection.SparseArrayCompat;

import com.google.gson.annotations.SerializedName;

public enum IdentificationEngine
{
	@SerializedName("0") Unknown(0),
	@SerializedName("1") Mitek(1),
	@SerializedName("2") Regula(2),
	@SerializedName("3") Manual(3);

	private static SparseArrayCompat<IdentificationEngine> map = new SparseArrayCompat<IdentificationEngine>(IdentificationEngine.values().length);
	private final int value;

	static {
		for (IdentificationEngine ct : IdentificationEngine.values()) {
			map.put(ct.getValue(), ct);
		}
	}

	private IdentificationEngine(int value) { this.value = value; }
	public int getValue() { return value; }

	public static IdentificationEngine valueOf(int value) {
		 // Returns null, not Unknown, for codes with no constant.
		 return map.get(value);
	}
}
