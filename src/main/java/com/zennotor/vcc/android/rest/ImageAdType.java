package com.zennotor.vcc.android.rest;

import androidx.collection.C_2;

import com.google.gson.annotations.SerializedName;

/**
 * Only 0 and 1 are declared; any other number has no constant here.
 */
public enum ImageAdType
{
	@SerializedName("0") FullScreen(0),
	@SerializedName("1") Horizontal(1);

	private static C_2<ImageAdType> map = new C_2<ImageAdType>(ImageAdType.values().length);
	private final int value;

	static {
		for (ImageAdType ct : ImageAdType.values()) {
			map.p(ct.getValue(), ct);
		}
	}

	private ImageAdType(int value) { this.value = value; }
	public int getValue() { return value; }

	public static ImageAdType valueOf(int value) {
		 return map.i(value);
	}
}
