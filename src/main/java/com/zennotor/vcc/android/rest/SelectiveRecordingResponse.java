/*
 * Encodes an agree or disagree answer about selective recording as 1 or 2, with 0 for unknown, for
 * Gson and integer lookup.
 */
package com.zennotor.vcc.android.rest;

import androidx.collection.SparseArrayCompat;

import com.google.gson.annotations.SerializedName;

public enum SelectiveRecordingResponse
{
	@SerializedName("0") Unknown(0),
	@SerializedName("1") Agree(1),
	@SerializedName("2") Disagree(2);

	private final int value;
	private SelectiveRecordingResponse(int value) { this.value = value; }
	public int getValue() { return value; }

	/**
	 * Static fields of an enum are set up after its constants, which is why values() is already
	 * filled in the block below.
	 */
	private static SparseArrayCompat<SelectiveRecordingResponse> map = new SparseArrayCompat<SelectiveRecordingResponse>(SelectiveRecordingResponse.values().length);
	static
	{
		for (SelectiveRecordingResponse item : SelectiveRecordingResponse.values())
		{
			map.put(item.getValue(), item);
		}
	}

	public static SelectiveRecordingResponse valueOf(int value)
	{
		return map.get(value);
	}
} //SelectiveRecordingResponse
