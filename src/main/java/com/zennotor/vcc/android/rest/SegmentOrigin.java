/*
 * Lists segment origins with codes 0 to 7, for Gson and integer lookup: standard, transfer,
 * consultation, conference, requeued, redirected and transfer-requeued, with 0 for unknown.
 */
package com.zennotor.vcc.android.rest;

import androidx.collection.SparseArrayCompat;

import com.google.gson.annotations.SerializedName;

public enum SegmentOrigin
{
	@SerializedName("0") Unknown(0),
	@SerializedName("1") Standard(1),
	@SerializedName("2") Transfer(2),
	@SerializedName("3") Consultation(3),
	@SerializedName("4") Conference(4),
	@SerializedName("5") Requeued(5),
	@SerializedName("6") Redirected(6),
	@SerializedName("7") TransferRequeued(7);

	private final int value;
	private SegmentOrigin(int value) { this.value = value; }
	public int getValue() { return value; }

	/**
	 * Holds eight entries after class load. valueOf(7) gives TransferRequeued and valueOf(8) gives
	 * null.
	 */
	private static SparseArrayCompat<SegmentOrigin> map = new SparseArrayCompat<SegmentOrigin>(SegmentOrigin.values().length);
	static
	{
		for (SegmentOrigin item : SegmentOrigin.values())
		{
			map.put(item.getValue(), item);
		}
	}

	public static SegmentOrigin valueOf(int value)
	{
		return map.get(value);
	}
} //SegmentOrigin
