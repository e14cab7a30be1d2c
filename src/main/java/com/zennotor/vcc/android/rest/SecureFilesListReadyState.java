/*
 * Gives a secure files list state one of two codes, 0 for Success and 1 for Error, for Gson and
 * integer lookup.
 */
package com.zennotor.vcc.android.rest;

import androidx.collection.SparseArrayCompat;

import com.google.gson.annotations.SerializedName;

public enum SecureFilesListReadyState
{
	@SerializedName("0") Success(0),
	@SerializedName("1") Error(1);

	private final int value;
	private SecureFilesListReadyState(int value) { this.value = value; }
	public int getValue() { return value; }

	private static SparseArrayCompat<SecureFilesListReadyState> map = new SparseArrayCompat<SecureFilesListReadyState>(SecureFilesListReadyState.values().length);
	static
	{
		for (SecureFilesListReadyState item : SecureFilesListReadyState.values())
		{
			map.put(item.getValue(), item);
		}
	}

	/**
	 * Any other code returns null, so a null result is neither Success nor Error.
	 */
	public static SecureFilesListReadyState valueOf(int value)
	{
		return map.get(value);
	}
} //SecureFilesListReadyState
