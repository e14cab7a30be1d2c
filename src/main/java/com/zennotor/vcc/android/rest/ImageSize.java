/*
 * Names three image sizes with codes 0 to 2. The static block copies every constant into a sparse
 * table keyed by its code.
 */
package com.zennotor.vcc.android.rest;

import androidx.collection.SparseArrayCompat;

import com.google.gson.annotations.SerializedName;

public enum ImageSize
{
	@SerializedName("0") Small(0),
	@SerializedName("1") Medium(1),
	@SerializedName("2") Large(2);

	private static SparseArrayCompat<ImageSize> map = new SparseArrayCompat<ImageSize>(ImageSize.values().length);
	private final int value;

	static {
		for (ImageSize ct : ImageSize.values()) {
			map.put(ct.getValue(), ct);
		}
	}

	private ImageSize(int value) { this.value = value; }
	public int getValue() { return value; }

	public static ImageSize valueOf(int value) {
		 // A lookup of 3 or of a negative code returns null.
		 return map.get(value);
	}
}
