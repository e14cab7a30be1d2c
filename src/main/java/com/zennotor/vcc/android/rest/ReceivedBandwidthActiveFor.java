/*
 * Maps the codes 0, 1 and 2 to the constants A, V and AV, for Gson and for integer lookup.
 */
package com.zennotor.vcc.android.rest;

import androidx.collection.SparseArrayCompat;

import com.google.gson.annotations.SerializedName;

public enum ReceivedBandwidthActiveFor
{
	@SerializedName("0") A(0),
	@SerializedName("1") V(1),
	@SerializedName("2") AV(2);

	private final int value;
	private ReceivedBandwidthActiveFor(int value) { this.value = value; }
	public int getValue() { return value; }

	private static SparseArrayCompat<ReceivedBandwidthActiveFor> map = new SparseArrayCompat<ReceivedBandwidthActiveFor>(ReceivedBandwidthActiveFor.values().length);
	static
	{
		for (ReceivedBandwidthActiveFor item : ReceivedBandwidthActiveFor.values())
		{
			map.put(item.getValue(), item);
		}
	}

	/**
	 * No constant here stands for an unknown code, so valueOf(3) returns null.
	 */
	public static ReceivedBandwidthActiveFor valueOf(int value)
	{
		return map.get(value);
	}
} //ReceivedBandwidthActiveFor
