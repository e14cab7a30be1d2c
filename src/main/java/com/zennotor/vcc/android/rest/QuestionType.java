/*
 * Pairs question kinds with codes: 1 for OpenEnded, 2 for ClosedEnded and 0 for Unknown, for Gson
 * and integer lookup.
 */
package com.zennotor.vcc.android.rest;

import androidx.collection.SparseArrayCompat;

import com.google.gson.annotations.SerializedName;

public enum QuestionType
{
	@SerializedName("0") Unknown(0),
	@SerializedName("1") OpenEnded(1),
	@SerializedName("2") ClosedEnded(2);

	private final int value;
	private QuestionType(int value) { this.value = value; }
	public int getValue() { return value; }

	private static SparseArrayCompat<QuestionType> map = new SparseArrayCompat<QuestionType>(QuestionType.values().length);
	static
	{
		for (QuestionType item : QuestionType.values())
		{
			map.put(item.getValue(), item);
		}
	}

	/**
	 * A code with no constant, such as 3, returns null, so callers must check the result before
	 * use.
	 */
	public static QuestionType valueOf(int value)
	{
		return map.get(value);
	}
} //QuestionType
