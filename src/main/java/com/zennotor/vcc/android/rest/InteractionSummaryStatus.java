package com.zennotor.vcc.android.rest;

import androidx.collection.C_2;

import com.google.gson.annotations.SerializedName;

/**
 * OK is 0 and Error is 1; Gson writes them as the strings "0" and "1", not as the names.
 */
public enum InteractionSummaryStatus
{
	@SerializedName("0") OK(0),
	@SerializedName("1") Error(1);

	private static C_2<InteractionSummaryStatus> map = new C_2<InteractionSummaryStatus>(InteractionSummaryStatus.values().length);
	private final int value;

	static {
		for (InteractionSummaryStatus ct : InteractionSummaryStatus.values()) {
			map.p(ct.getValue(), ct);
		}
	}

	private InteractionSummaryStatus(int value) { this.value = value; }
	public int getValue() { return value; }

	public static InteractionSummaryStatus valueOf(int value) {
		 return map.i(value);
	}
}
