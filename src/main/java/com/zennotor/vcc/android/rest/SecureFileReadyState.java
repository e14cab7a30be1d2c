/*
 * Lists states of a secure file with codes 0 to 8, for Gson and integer lookup. The states run
 * from ready and downloading to queued, in progress, succeeded and two failure states.
 */
package com.zennotor.vcc.android.rest;

import androidx.collection.SparseArrayCompat;

import com.google.gson.annotations.SerializedName;

public enum SecureFileReadyState
{
	/**
	 * Ready holds code 0, so a lookup of 0 gives Ready rather than an unknown state.
	 */
	@SerializedName("0") Ready(0),
	@SerializedName("1") Downloading(1),
	@SerializedName("2") DownloadedForOpen(2),
	@SerializedName("3") DownloadedForSend(3),
	@SerializedName("4") Queued(4),
	@SerializedName("5") InProgress(5),
	@SerializedName("6") Succeed(6),
	@SerializedName("7") ErrorFetching(7),
	@SerializedName("8") TransferFailed(8);

	private final int value;
	private SecureFileReadyState(int value) { this.value = value; }
	public int getValue() { return value; }

	private static SparseArrayCompat<SecureFileReadyState> map = new SparseArrayCompat<SecureFileReadyState>(SecureFileReadyState.values().length);
	static
	{
		for (SecureFileReadyState item : SecureFileReadyState.values())
		{
			map.put(item.getValue(), item);
		}
	}

	public static SecureFileReadyState valueOf(int value)
	{
		return map.get(value);
	}
} //SecureFileReadyState
