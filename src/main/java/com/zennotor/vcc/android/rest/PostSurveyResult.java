/*
 * Gives the two outcomes of posting a survey their codes, 0 for SurveyRejected and 1 for Success,
 * for Gson and for integer lookup.
 */
package com.zennotor.vcc.android.rest;

import androidx.collection.SparseArrayCompat;

import com.google.gson.annotations.SerializedName;

public enum PostSurveyResult
{
	@SerializedName("0") SurveyRejected(0),
	@SerializedName("1") Success(1);

	private final int value;
	private PostSurveyResult(int value) { this.value = value; }
	public int getValue() { return value; }

	private static SparseArrayCompat<PostSurveyResult> map = new SparseArrayCompat<PostSurveyResult>(PostSurveyResult.values().length);
	static
	{
		for (PostSurveyResult item : PostSurveyResult.values())
		{
			map.put(item.getValue(), item);
		}
	}

	/**
	 * This int overload sits beside the enum's built-in valueOf(String). A code with no constant
	 * returns null, so valueOf(2) gives null.
	 */
	public static PostSurveyResult valueOf(int value)
	{
		return map.get(value);
	}
} //PostSurveyResult
