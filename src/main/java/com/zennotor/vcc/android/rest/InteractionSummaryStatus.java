/*
 * Two summary statuses, OK as 0 and Error as 1, mapped to and from their integer codes for Gson
 * and for valueOf(int).
 */
package com.zennotor.vcc.android.rest;

import androidx.collection.SparseArrayCompat;

import com.google.gson.annotations.SerializedName;

public enum InteractionSummaryStatus
{
	@SerializedName("0") OK(0),
	@SerializedName("1") Error(1);

	private static SparseArrayCompat<InteractionSummaryStatus> map = new SparseArrayCompat<InteractionSummaryStatus>(InteractionSummaryStatus.values().length);
	private final int value;

	static {
		for (InteractionSummaryStatus ct : InteractionSummaryStatus.values()) {
			map.put(ct.getValue(), ct);
		}
	}

	private InteractionSummaryStatus(int value) { this.value = value; }
	public int getValue() { return value; }

	public static InteractionSummaryStatus valueOf(int value) {
		 // Any other code, such as 2, gives null.
		 return map.get(value);
	}
}
