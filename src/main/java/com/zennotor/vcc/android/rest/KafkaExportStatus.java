/*
 * Export lifecycle states, Unknown, Enqueued, Processing, Success and Failure, as codes 0 to 4.
 * Gson serialises them via SerializedName, and valueOf(int) decodes them.
 */
package com.zennotor.vcc.android.rest;

import androidx.collection.SparseArrayCompat;

import com.google.gson.annotations.SerializedName;

public enum KafkaExportStatus
{
	@SerializedName("0") Unknown(0),
	@SerializedName("1") Enqueued(1),
	@SerializedName("2") Processing(2),
	@SerializedName("3") Success(3),
	@SerializedName("4") Failure(4);

	private static SparseArrayCompat<KafkaExportStatus> map = new SparseArrayCompat<KafkaExportStatus>(KafkaExportStatus.values().length);
	private final int value;

	static {
		for (KafkaExportStatus ct : KafkaExportStatus.values()) {
			map.put(ct.getValue(), ct);
		}
	}

	private KafkaExportStatus(int value) { this.value = value; }
	public int getValue() { return value; }

	public static KafkaExportStatus valueOf(int value) {
		 // Lookups of codes outside 0 to 4 give null, so callers cannot rely on Unknown as a
		 // fallback.
		 return map.get(value);
	}
}
