/*
 * Export failure codes 0 to 3, NotAvailable being 0. Gson maps each constant to its SerializedName
 * string, and valueOf(int) reverses the integer code.
 */
package com.zennotor.vcc.android.rest;

import androidx.collection.SparseArrayCompat;

import com.google.gson.annotations.SerializedName;

public enum KafkaFailureCode
{
	@SerializedName("0") NotAvailable(0),
	@SerializedName("1") GeneralError(1),
	@SerializedName("2") InternalError(2),
	@SerializedName("3") KafkaServiceError(3);

	private static SparseArrayCompat<KafkaFailureCode> map = new SparseArrayCompat<KafkaFailureCode>(KafkaFailureCode.values().length);
	private final int value;

	static {
		for (KafkaFailureCode ct : KafkaFailureCode.values()) {
			map.put(ct.getValue(), ct);
		}
	}

	private KafkaFailureCode(int value) { this.value = value; }
	public int getValue() { return value; }

	public static KafkaFailureCode valueOf(int value) {
		 // Unlisted codes, such as 4, return null.
		 return map.get(value);
	}
}
