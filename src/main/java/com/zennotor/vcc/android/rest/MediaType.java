/*
 * Three media kinds, Audio 0, Video 1 and Screen 2, each mapped to and from its integer code.
 */
package com.zennotor.vcc.android.rest;

import androidx.collection.SparseArrayCompat;

import com.google.gson.annotations.SerializedName;

public enum MediaType {
	@SerializedName("0")
	Audio(0),
	@SerializedName("1")
	Video(1),
	@SerializedName("2")
	Screen(2);


	private final int value;

	private MediaType(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}

	private static SparseArrayCompat<MediaType> map = new SparseArrayCompat<MediaType>(
			MediaType.values().length);
	static {
		for (MediaType env : MediaType.values()) {
			map.put(env.getValue(), env);
		}
	}

	/**
	 * Returns null for codes outside 0 to 2; for example, 1 gives Video.
	 */
	public static MediaType valueOf(int iEnumCode) {
		return map.get(iEnumCode);
	}
}
