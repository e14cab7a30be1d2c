/*
 * Describes the newest package in an OTA metadata reply: its version string, checksum and size in
 * bytes. The values are read-only through getters, and toString quotes each one.
 */
package com.renvetro.mobile.framework.ota.model;

public class Latest {
	private String checksum;
	/**
	 * This is an int, so it holds sizes up to 2,147,483,647 bytes.
	 */
	private int sizeInBytes;
	private String version;

	public String getChecksum() {
		return checksum;
	}

	public int getSizeInBytes() {
		return sizeInBytes;
	}

	public String getVersion() {
		return version;
	}

	@Override
	public String toString() {
		return "Latest{sizeInBytes = '" + sizeInBytes + "',checksum = '" + checksum + "',version = '" + version + "'}";
	}
}
