/*
 * Lists recording modes with codes 0 to 3. Gson uses each code's string as the JSON value, and
 * valueOf(int) returns the matching constant.
 */
package com.zennotor.vcc.android.rest;

import androidx.collection.SparseArrayCompat;

import com.google.gson.annotations.SerializedName;

public enum RecordAudioVideoInteraction
{
	@SerializedName("0") Unknown(0),
	@SerializedName("1") RecordAll(1),
	@SerializedName("2") RecordFromStartEngaged(2),
	@SerializedName("3") RecordFromStartDisengaged(3);

	private final int value;
	private RecordAudioVideoInteraction(int value) { this.value = value; }
	public int getValue() { return value; }

	/**
	 * Built once at class load, after all constants exist, and afterwards only read by valueOf.
	 */
	private static SparseArrayCompat<RecordAudioVideoInteraction> map = new SparseArrayCompat<RecordAudioVideoInteraction>(RecordAudioVideoInteraction.values().length);
	static
	{
		for (RecordAudioVideoInteraction item : RecordAudioVideoInteraction.values())
		{
			map.put(item.getValue(), item);
		}
	}

	/**
	 * Null for codes above 3.
	 */
	public static RecordAudioVideoInteraction valueOf(int value)
	{
		return map.get(value);
	}
} //RecordAudioVideoInteraction
