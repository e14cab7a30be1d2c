/*
 * Pairs each photo view kind with a code from 0 to 2. Gson writes the constant as that code's
 * string, and valueOf(int) maps a raw integer back to its constant.
 */
package com.zennotor.vcc.android.rest;

import androidx.collection.SparseArrayCompat;

import com.google.gson.annotations.SerializedName;

public enum PhotoViewType
{
	@SerializedName("0") Unknown(0),
	@SerializedName("1") Standard(1),
	@SerializedName("2") Extended(2);

	private final int value;
	private PhotoViewType(int value) { this.value = value; }
	public int getValue() { return value; }

	private static SparseArrayCompat<PhotoViewType> map = new SparseArrayCompat<PhotoViewType>(PhotoViewType.values().length);
	static
	{
		for (PhotoViewType item : PhotoViewType.values())
		{
			map.put(item.getValue(), item);
		}
	}

	public static PhotoViewType valueOf(int value)
	{
		// Returns null for any code other than 0, 1 or 2.
		return map.get(value);
	}
} //PhotoViewType
