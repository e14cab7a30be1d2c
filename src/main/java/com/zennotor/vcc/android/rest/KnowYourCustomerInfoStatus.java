/*
 * Status codes for customer information checks, grouped in hundreds: 0 is Unknown, 100 to 120 are
 * input or configuration problems, 200 is Success and 300 is Error. The codes have gaps, so
 * valueOf(int) uses a sparse table keyed by code instead of an array index.
 */
package com.zennotor.vcc.android.rest;

import androidx.collection.SparseArrayCompat;

import com.google.gson.annotations.SerializedName;

public enum KnowYourCustomerInfoStatus
{
	@SerializedName("0") Unknown(0),
	@SerializedName("100") InvalidSubjectId(100),
	@SerializedName("110") NoDocumentNorProcess(110),
	@SerializedName("111") NoDocumentId(111),
	@SerializedName("112") NoProcessId(112),
	@SerializedName("120") InvalidConfiguration(120),
	@SerializedName("200") Success(200),
	@SerializedName("300") Error(300);

	private static SparseArrayCompat<KnowYourCustomerInfoStatus> map = new SparseArrayCompat<KnowYourCustomerInfoStatus>(KnowYourCustomerInfoStatus.values().length);
	private final int value;

	static {
		for (KnowYourCustomerInfoStatus ct : KnowYourCustomerInfoStatus.values()) {
			map.put(ct.getValue(), ct);
		}
	}

	private KnowYourCustomerInfoStatus(int value) { this.value = value; }
	public int getValue() { return value; }

	public static KnowYourCustomerInfoStatus valueOf(int value) {
		 // Gaps such as 101 or 150 return null.
		 return map.get(value);
	}
}
