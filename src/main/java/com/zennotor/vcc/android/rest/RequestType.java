/*
 * Names the kind of change a request carries, with codes 1 to 4 for create, update, delete and
 * state change and 0 for unknown.
 */
package com.zennotor.vcc.android.rest;

import androidx.collection.SparseArrayCompat;

import com.google.gson.annotations.SerializedName;

public enum RequestType
{
	@SerializedName("0") Unknown(0),
	@SerializedName("1") Create(1),
	@SerializedName("2") Update(2),
	@SerializedName("3") Delete(3),
	@SerializedName("4") StateChanged(4);

	private final int value;
	private RequestType(int value) { this.value = value; }
	public int getValue() { return value; }

	private static SparseArrayCompat<RequestType> map = new SparseArrayCompat<RequestType>(RequestType.values().length);
	static
	{
		for (RequestType item : RequestType.values())
		{
			map.put(item.getValue(), item);
		}
	}

	/**
	 * Looks the code up directly, so valueOf(5) returns null, not Unknown.
	 */
	public static RequestType valueOf(int value)
	{
		return map.get(value);
	}
} //RequestType
