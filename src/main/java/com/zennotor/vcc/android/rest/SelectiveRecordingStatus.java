/*
 * Encodes a start or stop of selective recording as 1 or 2, with 0 for unknown, for Gson and
 * integer lookup.
 */
package com.zennotor.vcc.android.rest;

import androidx.collection.SparseArrayCompat;

import com.google.gson.annotations.SerializedName;

public enum SelectiveRecordingStatus
{
	@SerializedName("0") Unknown(0),
	@SerializedName("1") Start(1),
	@SerializedName("2") Stop(2);

	private final int value;
	private SelectiveRecordingStatus(int value) { this.value = value; }
	public int getValue() { return value; }

	private static SparseArrayCompat<SelectiveRecordingStatus> map = new SparseArrayCompat<SelectiveRecordingStatus>(SelectiveRecordingStatus.values().length);
	static
	{
		for (SelectiveRecordingStatus item : SelectiveRecordingStatus.values())
		{
			map.put(item.getValue(), item);
		}
	}

	/**
	 * Returns null, not Unknown, for codes other than 0 to 2.
	 */
	public static SelectiveRecordingStatus valueOf(int value)
	{
		return map.get(value);
	}
} //SelectiveRecordingStatus
