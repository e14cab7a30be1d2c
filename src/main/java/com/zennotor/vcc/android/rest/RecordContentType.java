/*
 * Tags recorded content as client files, agent files or a presentation, with codes 0 to 2, for
 * Gson and integer lookup.
 */
package com.zennotor.vcc.android.rest;

import androidx.collection.SparseArrayCompat;

import com.google.gson.annotations.SerializedName;

public enum RecordContentType
{
	@SerializedName("0") ClientFiles(0),
	@SerializedName("1") AgentFiles(1),
	@SerializedName("2") Presentation(2);

	private final int value;
	private RecordContentType(int value) { this.value = value; }
	public int getValue() { return value; }

	private static SparseArrayCompat<RecordContentType> map = new SparseArrayCompat<RecordContentType>(RecordContentType.values().length);
	static
	{
		for (RecordContentType item : RecordContentType.values())
		{
			map.put(item.getValue(), item);
		}
	}

	/**
	 * Code 0 maps to ClientFiles, since there is no unknown constant. Other codes, such as 5,
	 * return null.
	 */
	public static RecordContentType valueOf(int value)
	{
		return map.get(value);
	}
} //RecordContentType
