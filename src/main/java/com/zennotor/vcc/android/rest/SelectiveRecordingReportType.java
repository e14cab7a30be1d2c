/*
 * Marks a selective recording report as recorded, not recorded or mixed, with codes 1 to 3 and 0
 * for unknown, for Gson and integer lookup.
 */
package com.zennotor.vcc.android.rest;

import androidx.collection.SparseArrayCompat;

import com.google.gson.annotations.SerializedName;

public enum SelectiveRecordingReportType
{
	@SerializedName("0") Unknown(0),
	@SerializedName("1") Recorded(1),
	@SerializedName("2") NotRecorded(2),
	@SerializedName("3") Mixed(3);

	private final int value;
	private SelectiveRecordingReportType(int value) { this.value = value; }
	public int getValue() { return value; }

	private static SparseArrayCompat<SelectiveRecordingReportType> map = new SparseArrayCompat<SelectiveRecordingReportType>(SelectiveRecordingReportType.values().length);
	static
	{
		for (SelectiveRecordingReportType item : SelectiveRecordingReportType.values())
		{
			map.put(item.getValue(), item);
		}
	}

	/**
	 * Lookup is by code, so valueOf(3) yields Mixed and valueOf(4) yields null.
	 */
	public static SelectiveRecordingReportType valueOf(int value)
	{
		return map.get(value);
	}
} //SelectiveRecordingReportType
