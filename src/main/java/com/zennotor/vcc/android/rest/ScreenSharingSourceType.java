/*
 * Names what a screen share captures, with codes 1 to 3 for monitor, window and browser and 0 for
 * unknown, for Gson and integer lookup.
 */
package com.zennotor.vcc.android.rest;

import androidx.collection.SparseArrayCompat;

import com.google.gson.annotations.SerializedName;

public enum ScreenSharingSourceType
{
	@SerializedName("0") Unknown(0),
	@SerializedName("1") Monitor(1),
	@SerializedName("2") Window(2),
	@SerializedName("3") Browser(3);

	private final int value;
	private ScreenSharingSourceType(int value) { this.value = value; }
	public int getValue() { return value; }

	private static SparseArrayCompat<ScreenSharingSourceType> map = new SparseArrayCompat<ScreenSharingSourceType>(ScreenSharingSourceType.values().length);
	static
	{
		for (ScreenSharingSourceType item : ScreenSharingSourceType.values())
		{
			map.put(item.getValue(), item);
		}
	}

	/**
	 * An out-of-range code such as 4 returns null, not Unknown.
	 */
	public static ScreenSharingSourceType valueOf(int value)
	{
		return map.get(value);
	}
} //ScreenSharingSourceType
