/*
 * Lists process outcomes with codes 0 to 8, including three cancellation causes and an in-progress
 * state. Gson matches JSON values against the annotated strings, and valueOf(int) resolves raw
 * codes.
 */
package com.zennotor.vcc.android.rest;

import androidx.collection.SparseArrayCompat;

import com.google.gson.annotations.SerializedName;

public enum ProcessResult
{
	@SerializedName("0") Unknown(0),
	@SerializedName("1") Undefined(1),
	@SerializedName("2") Positive(2),
	@SerializedName("3") Neutral(3),
	@SerializedName("4") Negative(4),
	@SerializedName("5") CancelledByAgent(5),
	@SerializedName("6") CancelledByClient(6),
	@SerializedName("7") CancelledByTechnicalDisconnect(7),
	@SerializedName("8") InProgress(8);

	private final int value;
	private ProcessResult(int value) { this.value = value; }
	public int getValue() { return value; }

	/**
	 * Enum static fields initialize after the constants, so values() already holds all nine here.
	 * The capacity is only a sizing hint.
	 */
	private static SparseArrayCompat<ProcessResult> map = new SparseArrayCompat<ProcessResult>(ProcessResult.values().length);
	static
	{
		for (ProcessResult item : ProcessResult.values())
		{
			map.put(item.getValue(), item);
		}
	}

	public static ProcessResult valueOf(int value)
	{
		return map.get(value);
	}
} //ProcessResult
