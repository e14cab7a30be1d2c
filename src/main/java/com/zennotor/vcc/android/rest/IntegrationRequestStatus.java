/*
 * Enumerates the statuses of an integration request, codes 0 to 11, running from Sent through
 * outcome, error, retry, expiry and terms decisions. Gson writes each constant as its
 * SerializedName string, and valueOf(int) turns a stored code back into a constant.
 */
package com.zennotor.vcc.android.rest;

import androidx.collection.SparseArrayCompat;

import com.google.gson.annotations.SerializedName;

public enum IntegrationRequestStatus
{
	@SerializedName("0") Sent(0),
	@SerializedName("1") Positive(1),
	@SerializedName("2") Negative(2),
	@SerializedName("3") Error(3),
	@SerializedName("4") Canceled(4),
	@SerializedName("5") Retry(5),
	@SerializedName("6") Expired(6),
	@SerializedName("7") TermsAECBAccept(7),
	@SerializedName("8") TermsAECBReject(8),
	@SerializedName("9") TermsApplicationAccept(9),
	@SerializedName("10") TermsApplicationReject(10),
	@SerializedName("11") ExternalNotificationError(11);

	private static SparseArrayCompat<IntegrationRequestStatus> map = new SparseArrayCompat<IntegrationRequestStatus>(IntegrationRequestStatus.values().length);
	private final int value;

	static {
		for (IntegrationRequestStatus ct : IntegrationRequestStatus.values()) {
			map.put(ct.getValue(), ct);
		}
	}

	private IntegrationRequestStatus(int value) { this.value = value; }
	public int getValue() { return value; }

	public static IntegrationRequestStatus valueOf(int value) {
		 // Codes run without gaps from 0 to 11, so any value above 11 or below 0 returns null.
		 return map.get(value);
	}
}
