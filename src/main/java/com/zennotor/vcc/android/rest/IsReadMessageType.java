/*
 * Tells chat messages, code 0, from file messages, code 1. Gson maps the SerializedName strings,
 * and valueOf(int) maps raw codes.
 */
package com.zennotor.vcc.android.rest;

import androidx.collection.SparseArrayCompat;

import com.google.gson.annotations.SerializedName;

public enum IsReadMessageType
{
	@SerializedName("0") ChatMessage(0),
	@SerializedName("1") FileMessage(1);

	private static SparseArrayCompat<IsReadMessageType> map = new SparseArrayCompat<IsReadMessageType>(IsReadMessageType.values().length);
	private final int value;

	static {
		for (IsReadMessageType ct : IsReadMessageType.values()) {
			map.put(ct.getValue(), ct);
		}
	}

	private IsReadMessageType(int value) { this.value = value; }
	public int getValue() { return value; }

	public static IsReadMessageType valueOf(int value) {
		 // Codes other than 0 and 1 return null.
		 return map.get(value);
	}
}
