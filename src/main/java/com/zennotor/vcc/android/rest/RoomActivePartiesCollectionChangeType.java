/*
 * States whether a party joined or left a room's active parties, as code 0 or 1, for Gson and
 * integer lookup.
 */
package com.zennotor.vcc.android.rest;

import androidx.collection.SparseArrayCompat;

import com.google.gson.annotations.SerializedName;

public enum RoomActivePartiesCollectionChangeType
{
	@SerializedName("0") Joined(0),
	@SerializedName("1") Left(1);

	private final int value;
	private RoomActivePartiesCollectionChangeType(int value) { this.value = value; }
	public int getValue() { return value; }

	private static SparseArrayCompat<RoomActivePartiesCollectionChangeType> map = new SparseArrayCompat<RoomActivePartiesCollectionChangeType>(RoomActivePartiesCollectionChangeType.values().length);
	static
	{
		for (RoomActivePartiesCollectionChangeType item : RoomActivePartiesCollectionChangeType.values())
		{
			map.put(item.getValue(), item);
		}
	}

	/**
	 * Any code other than 0 or 1 returns null, which callers must handle as neither joined nor
	 * left.
	 */
	public static RoomActivePartiesCollectionChangeType valueOf(int value)
	{
		return map.get(value);
	}
} //RoomActivePartiesCollectionChangeType
