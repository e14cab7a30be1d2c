/*
 * Lists verification outcomes with codes 0 to 8, for Gson and for integer lookup. The codes differ
 * from ProcessResult, where Positive is 2 rather than 1, so a raw code must be decoded with the
 * right enum.
 */
package com.zennotor.vcc.android.rest;

import androidx.collection.SparseArrayCompat;

import com.google.gson.annotations.SerializedName;

public enum ProcessVerificationResult
{
	@SerializedName("0") Unknown(0),
	@SerializedName("1") Positive(1),
	@SerializedName("2") Neutral(2),
	@SerializedName("3") Negative(3),
	@SerializedName("4") NegativeLivenessOnly(4),
	@SerializedName("5") CancelledByAgent(5),
	@SerializedName("6") CancelledByClient(6),
	@SerializedName("7") CancelledByTechnicalDisconnect(7),
	@SerializedName("8") InProgress(8);

	private final int value;
	private ProcessVerificationResult(int value) { this.value = value; }
	public int getValue() { return value; }

	private static SparseArrayCompat<ProcessVerificationResult> map = new SparseArrayCompat<ProcessVerificationResult>(ProcessVerificationResult.values().length);
	static
	{
		// Each constant is stored under its own code, so lookup matches the key directly rather
		// than going by ordinal.
		for (ProcessVerificationResult item : ProcessVerificationResult.values())
		{
			map.put(item.getValue(), item);
		}
	}

	public static ProcessVerificationResult valueOf(int value)
	{
		return map.get(value);
	}
} //ProcessVerificationResult
