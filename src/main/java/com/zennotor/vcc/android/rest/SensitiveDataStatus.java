/*
 * Records whether sensitive data is present (code 1) or absent (code 2), with 0 for unknown, for
 * Gson and integer lookup.
 */
package com.zennotor.vcc.android.rest;

import androidx.collection.SparseArrayCompat;

import com.google.gson.annotations.SerializedName;

public enum SensitiveDataStatus
{
	@SerializedName("0") Unknown(0),
	@SerializedName("1") SensitiveData(1),
	@SerializedName("2") NoSensitiveData(2);

	private final int value;
	private SensitiveDataStatus(int value) { this.value = value; }
	public int getValue() { return value; }

	private static SparseArrayCompat<SensitiveDataStatus> map = new SparseArrayCompat<SensitiveDataStatus>(SensitiveDataStatus.values().length);
	static
	{
		for (SensitiveDataStatus item : SensitiveDataStatus.values())
		{
			map.put(item.getValue(), item);
		}
	}

	/**
	 * Code 0 is Unknown, not absent, so a caller must not read it as no sensitive data. Other
	 * codes return null.
	 */
	public static SensitiveDataStatus valueOf(int value)
	{
		return map.get(value);
	}
} //SensitiveDataStatus
