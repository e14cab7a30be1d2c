/*
 * Holds the single ordering column for agent login and logout data, Date, at code 0.
 */
package com.zennotor.vcc.android.rest;

import androidx.collection.SparseArrayCompat;

import com.google.gson.annotations.SerializedName;

public enum OrderByAgentLoginLogoutColumn {
	@SerializedName("0")
	Date(0);

	private final int value;

	private OrderByAgentLoginLogoutColumn(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}

	private static SparseArrayCompat<OrderByAgentLoginLogoutColumn> map = new SparseArrayCompat<OrderByAgentLoginLogoutColumn>(
			OrderByAgentLoginLogoutColumn.values().length);
	static {
		for (OrderByAgentLoginLogoutColumn env : OrderByAgentLoginLogoutColumn.values()) {
			map.put(env.getValue(), env);
		}
	}

	/**
	 * The map holds one entry, so valueOf(0) gives Date and every other code gives null.
	 */
	public static OrderByAgentLoginLogoutColumn valueOf(int iEnumCode) {
		return map.get(iEnumCode);
	}
}
