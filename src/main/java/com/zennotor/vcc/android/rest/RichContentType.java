/*
 * Lists rich content kinds, from images and video to buttons, carousels, replies, URLs and deep
 * links. The codes 0 to 9 are used by Gson and by valueOf(int).
 */
package com.zennotor.vcc.android.rest;

import androidx.collection.SparseArrayCompat;

import com.google.gson.annotations.SerializedName;

public enum RichContentType
{
	@SerializedName("0") Unknown(0),
	@SerializedName("1") Image(1),
	@SerializedName("2") Video(2),
	@SerializedName("3") QuickReplies(3),
	@SerializedName("4") Buttons(4),
	@SerializedName("5") Carousel(5),
	@SerializedName("6") Postback(6),
	@SerializedName("7") QuickReply(7),
	@SerializedName("8") Url(8),
	@SerializedName("9") DeepLink(9);

	private final int value;
	private RichContentType(int value) { this.value = value; }
	public int getValue() { return value; }

	/**
	 * Sized to the ten constants. Each constant is put under its own code, so lookup never depends
	 * on declaration order.
	 */
	private static SparseArrayCompat<RichContentType> map = new SparseArrayCompat<RichContentType>(RichContentType.values().length);
	static
	{
		for (RichContentType item : RichContentType.values())
		{
			map.put(item.getValue(), item);
		}
	}

	public static RichContentType valueOf(int value)
	{
		return map.get(value);
	}
} //RichContentType
