/*
 * Holds the kind of template message sent to a client. Only code 1, Over24Hours, is defined
 * besides 0 for unknown, and both Gson and valueOf(int) use these codes.
 */
package com.zennotor.vcc.android.rest;

import androidx.collection.SparseArrayCompat;

import com.google.gson.annotations.SerializedName;

public enum SendTemplateMessageToClientType
{
	@SerializedName("0") Unknown(0),
	@SerializedName("1") Over24Hours(1);

	private final int value;
	private SendTemplateMessageToClientType(int value) { this.value = value; }
	public int getValue() { return value; }

	private static SparseArrayCompat<SendTemplateMessageToClientType> map = new SparseArrayCompat<SendTemplateMessageToClientType>(SendTemplateMessageToClientType.values().length);
	static
	{
		for (SendTemplateMessageToClientType item : SendTemplateMessageToClientType.values())
		{
			map.put(item.getValue(), item);
		}
	}

	/**
	 * Any code above 1 returns null.
	 */
	public static SendTemplateMessageToClientType valueOf(int value)
	{
		return map.get(value);
	}
} //SendTemplateMessageToClientType
