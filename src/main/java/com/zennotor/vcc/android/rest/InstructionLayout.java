/*
 * Lists instruction layouts with codes 0 to 2, Unknown being 0. Gson uses the SerializedName
 * strings, and valueOf(int) reads a table filled at class load.
 */
package com.zennotor.vcc.android.rest;

import androidx.collection.SparseArrayCompat;

import com.google.gson.annotations.SerializedName;

public enum InstructionLayout
{
	@SerializedName("0") Unknown(0),
	@SerializedName("1") Vertical(1),
	@SerializedName("2") Horizontal(2);

	private static SparseArrayCompat<InstructionLayout> map = new SparseArrayCompat<InstructionLayout>(InstructionLayout.values().length);
	private final int value;

	static {
		for (InstructionLayout ct : InstructionLayout.values()) {
			map.put(ct.getValue(), ct);
		}
	}

	private InstructionLayout(int value) { this.value = value; }
	public int getValue() { return value; }

	public static InstructionLayout valueOf(int value) {
		 // Returns null for an unlisted code; it does not fall back to Unknown.
		 return map.get(value);
	}
}
