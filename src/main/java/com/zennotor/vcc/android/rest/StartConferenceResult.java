/*
 * Gives the two results of starting a conference, Unavailable as 0 and Assigned as 1, for Gson and
 * integer lookup.
 */
package com.zennotor.vcc.android.rest;

import androidx.collection.SparseArrayCompat;

import com.google.gson.annotations.SerializedName;

public enum StartConferenceResult
{
	@SerializedName("0") Unavailable(0),
	@SerializedName("1") Assigned(1);

	private final int value;
	private StartConferenceResult(int value) { this.value = value; }
	public int getValue() { return value; }

	private static SparseArrayCompat<StartConferenceResult> map = new SparseArrayCompat<StartConferenceResult>(StartConferenceResult.values().length);
	static
	{
		for (StartConferenceResult item : StartConferenceResult.values())
		{
			map.put(item.getValue(), item);
		}
	}

	/**
	 * Any other code, such as 2, returns null rather than Unavailable.
	 */
	public static StartConferenceResult valueOf(int value)
	{
		return map.get(value);
	}
} //StartConferenceResult
