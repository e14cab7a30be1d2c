/*
 * Pairs each photo kind with an integer code. Gson uses the annotated string of that code as the
 * constant's JSON form, and valueOf(int) maps a raw code back to a constant through a table built
 * when the class loads.
 */
package com.zennotor.vcc.android.rest;

import androidx.collection.SparseArrayCompat;

import com.google.gson.annotations.SerializedName;

public enum PhotoType
{
	@SerializedName("0") Unknown(0),
	@SerializedName("1") FacePhoto(1),
	@SerializedName("2") FrontDocumentPhoto(2),
	@SerializedName("3") BackDocumentPhoto(3),
	@SerializedName("4") FaceWithDocumentPhoto(4),
	@SerializedName("5") TaxIdPhoto(5),
	@SerializedName("6") DocumentWithPages(6);

	private final int value;
	private PhotoType(int value) { this.value = value; }
	public int getValue() { return value; }

	private static SparseArrayCompat<PhotoType> map = new SparseArrayCompat<PhotoType>(PhotoType.values().length);
	static
	{
		for (PhotoType item : PhotoType.values())
		{
			map.put(item.getValue(), item);
		}
	}

	public static PhotoType valueOf(int value)
	{
		// Codes outside 0 to 6 yield null.
		return map.get(value);
	}
} //PhotoType
