/*
 * States of an invitation lookup: Unknown, Found and NotFound as codes 0 to 2. Gson converts them
 * through SerializedName, and valueOf(int) converts them through a table.
 */
package com.zennotor.vcc.android.rest;

import androidx.collection.SparseArrayCompat;

import com.google.gson.annotations.SerializedName;

public enum InvitationInfoState
{
	@SerializedName("0") Unknown(0),
	@SerializedName("1") Found(1),
	@SerializedName("2") NotFound(2);

	private static SparseArrayCompat<InvitationInfoState> map = new SparseArrayCompat<InvitationInfoState>(InvitationInfoState.values().length);
	private final int value;

	static {
		for (InvitationInfoState ct : InvitationInfoState.values()) {
			map.put(ct.getValue(), ct);
		}
	}

	private InvitationInfoState(int value) { this.value = value; }
	public int getValue() { return value; }

	public static InvitationInfoState valueOf(int value) {
		 // Returns null for unlisted codes, which is distinct from Unknown.
		 return map.get(value);
	}
}
