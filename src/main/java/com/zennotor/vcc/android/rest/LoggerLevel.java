/*
 * Orders logging levels from Verbose at 0 up to None at 6, each with the same code for JSON and
 * for lookup.
 */
package com.zennotor.vcc.android.rest;

import androidx.collection.SparseArrayCompat;

import com.google.gson.annotations.SerializedName;

public enum LoggerLevel {
	@SerializedName("0")
	Verbose(0),
	@SerializedName("1")
	Debug(1),
	@SerializedName("2")
	Info(2),
	@SerializedName("3")
	Warn(3),
	@SerializedName("4")
	Error(4),
	@SerializedName("5")
	Fatal(5),
	@SerializedName("6")
	None(6);

	private final int value;

	private LoggerLevel(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}

	private static SparseArrayCompat<LoggerLevel> map = new SparseArrayCompat<LoggerLevel>(
			LoggerLevel.values().length);
	static {
		for (LoggerLevel env : LoggerLevel.values()) {
			map.put(env.getValue(), env);
		}
	}

	/**
	 * Returns null for codes outside 0 to 6; for example, 4 gives Error and 9 gives null.
	 */
	public static LoggerLevel valueOf(int iEnumCode) {
		return map.get(iEnumCode);
	}
}
