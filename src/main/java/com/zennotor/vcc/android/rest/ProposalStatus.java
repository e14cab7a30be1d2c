/*
 * Lists proposal statuses with codes for Gson and integer lookup. The codes jump from 6 to 14, so
 * they are not ordinals.
 */
package com.zennotor.vcc.android.rest;

import androidx.collection.SparseArrayCompat;

import com.google.gson.annotations.SerializedName;

public enum ProposalStatus
{
	@SerializedName("0") Unknown(0),
	@SerializedName("1") Undefined(1),
	@SerializedName("2") New(2),
	@SerializedName("3") Waiting(3),
	@SerializedName("4") InProgress(4),
	@SerializedName("5") WaitingForVerification(5),
	@SerializedName("6") Verification(6),
	/**
	 * Finish and Inactive keep codes 14 and 15. Renumbering them would change both the JSON form
	 * and the lookup results.
	 */
	@SerializedName("14") Finish(14),
	@SerializedName("15") Inactive(15);

	private final int value;
	private ProposalStatus(int value) { this.value = value; }
	public int getValue() { return value; }

	private static SparseArrayCompat<ProposalStatus> map = new SparseArrayCompat<ProposalStatus>(ProposalStatus.values().length);
	static
	{
		for (ProposalStatus item : ProposalStatus.values())
		{
			map.put(item.getValue(), item);
		}
	}

	/**
	 * Because of the gap, valueOf(10) finds no key and returns null, while valueOf(14) returns
	 * Finish.
	 */
	public static ProposalStatus valueOf(int value)
	{
		return map.get(value);
	}
} //ProposalStatus
