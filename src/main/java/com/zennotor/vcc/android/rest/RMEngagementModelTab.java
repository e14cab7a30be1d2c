/*
 * Pairs each engagement model tab with its code, 0 to 2. Gson reads and writes the tab as that
 * code's string, and valueOf(int) resolves a raw number.
 */
package com.zennotor.vcc.android.rest;

import androidx.collection.SparseArrayCompat;

import com.google.gson.annotations.SerializedName;

public enum RMEngagementModelTab
{
	@SerializedName("0") Unknown(0),
	@SerializedName("1") DefaultRM(1),
	@SerializedName("2") ServiceTeam(2);

	private final int value;
	private RMEngagementModelTab(int value) { this.value = value; }
	public int getValue() { return value; }

	private static SparseArrayCompat<RMEngagementModelTab> map = new SparseArrayCompat<RMEngagementModelTab>(RMEngagementModelTab.values().length);
	static
	{
		for (RMEngagementModelTab item : RMEngagementModelTab.values())
		{
			map.put(item.getValue(), item);
		}
	}

	/**
	 * Returns null for an unmapped code such as -1.
	 */
	public static RMEngagementModelTab valueOf(int value)
	{
		return map.get(value);
	}
} //RMEngagementModelTab
