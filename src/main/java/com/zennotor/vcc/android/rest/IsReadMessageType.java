package com.zennotor.vcc.android.rest;

import androidx.collection.C_2;

import com.google.gson.annotations.SerializedName;

/**
 * Two constants, 0 and 1; the static block fills the map once, when the enum class is initialized.
 */
public enum IsReadMessageType
{
	@SerializedName("0") ChatMessage(0),
	@SerializedName("1") FileMessage(1);

	private static C_2<IsReadMessageType> map = new C_2<IsReadMessageType>(IsReadMessageType.values().length);
	private final int value;

	static {
		for (IsReadMessageType ct : IsReadMessageType.values()) {
			map.p(ct.getValue(), ct);
		}
	}

	private IsReadMessageType(int value) { this.value = value; }
	public int getValue() { return value; }

	public static IsReadMessageType valueOf(int value) {
		 return map.i(value);
	}
}
