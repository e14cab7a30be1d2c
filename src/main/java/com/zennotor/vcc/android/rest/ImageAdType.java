/*
 * Names the two image ad layouts, codes 0 and 1, which Gson serialises through their
 * SerializedName strings.
 */
package com.zennotor.vcc.android.rest;

import androidx.collection.SparseArrayCompat;

import com.google.gson.annotations.SerializedName;

public enum ImageAdType
{
	@SerializedName("0") FullScreen(0),
	@SerializedName("1") Horizontal(1);

	private static SparseArrayCompat<ImageAdType> map = new SparseArrayCompat<ImageAdType>(ImageAdType.values().length);
	private final int value;

	static {
		for (ImageAdType ct : ImageAdType.values()) {
			map.put(ct.getValue(), ct);
		}
	}

	private ImageAdType(int value) { this.value = value; }
	public int getValue() { return value; }

	public static ImageAdType valueOf(int value) {
		 // Any code other than 0 or 1 yields null from the sparse table.
		 return map.get(value);
	}
}
