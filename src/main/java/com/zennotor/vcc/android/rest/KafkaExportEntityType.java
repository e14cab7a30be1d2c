/*
 * Kinds of entity an export record can describe, codes 0 to 5 with Unknown as 0. Gson uses the
 * SerializedName strings, and valueOf(int) uses a table built at class load.
 */
package com.zennotor.vcc.android.rest;

import androidx.collection.SparseArrayCompat;

import com.google.gson.annotations.SerializedName;

public enum KafkaExportEntityType
{
	@SerializedName("0") Unknown(0),
	@SerializedName("1") Interaction(1),
	@SerializedName("2") OutboundSet(2),
	@SerializedName("3") Survey(3),
	@SerializedName("4") CustomerNote(4),
	@SerializedName("5") Report(5);

	private static SparseArrayCompat<KafkaExportEntityType> map = new SparseArrayCompat<KafkaExportEntityType>(KafkaExportEntityType.values().length);
	private final int value;

	static {
		for (KafkaExportEntityType ct : KafkaExportEntityType.values()) {
			map.put(ct.getValue(), ct);
		}
	}

	private KafkaExportEntityType(int value) { this.value = value; }
	public int getValue() { return value; }

	public static KafkaExportEntityType valueOf(int value) {
		 // Returns null, not Unknown, for codes above 5.
		 return map.get(value);
	}
}
