/*
 * Enumerates the tunnelling server availability states with integer codes 0 to 3. Gson uses the
 * SerializedName strings, and valueOf(int) looks codes up in a table built at class load.
 */
package com.zennotor.vcc.android.rest;

import androidx.collection.SparseArrayCompat;

import com.google.gson.annotations.SerializedName;

public enum HttpTunnelingServerAvailability
{
	@SerializedName("0") Available(0),
	@SerializedName("1") TurnedOff(1),
	@SerializedName("2") LimitExceeded(2),
	@SerializedName("3") InteractionTypeForbidden(3);

	private static SparseArrayCompat<HttpTunnelingServerAvailability> map = new SparseArrayCompat<HttpTunnelingServerAvailability>(HttpTunnelingServerAvailability.values().length);
	private final int value;

	static {
		for (HttpTunnelingServerAvailability ct : HttpTunnelingServerAvailability.values()) {
			map.put(ct.getValue(), ct);
		}
	}

	private HttpTunnelingServerAvailability(int value) { this.value = value; }
	public int getValue() { return value; }

	public static HttpTunnelingServerAvailability valueOf(int value) {
		 // A code outside 0 to 3 returns null instead of throwing, so callers must check.
		 return map.get(value);
	}
}
