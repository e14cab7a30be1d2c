/*
 * Interaction media kinds, chat, audio and video, with codes 0 to 2. Gson uses the SerializedName
 * strings, and valueOf(int) reads a sparse table.
 */
package com.zennotor.vcc.android.rest;

import androidx.collection.SparseArrayCompat;

import com.google.gson.annotations.SerializedName;

public enum InteractionType
{
	@SerializedName("0") Chat(0),
	@SerializedName("1") Audio(1),
	@SerializedName("2") Video(2);

	private static SparseArrayCompat<InteractionType> map = new SparseArrayCompat<InteractionType>(InteractionType.values().length);
	private final int value;

	static {
		for (InteractionType ct : InteractionType.values()) {
			map.put(ct.getValue(), ct);
		}
	}

	private InteractionType(int value) { this.value = value; }
	public int getValue() { return value; }

	public static InteractionType valueOf(int value) {
		 // A code of 3 or more returns null.
		 return map.get(value);
	}
}
