/*
 * Plain holder for a ClientPlatform, a version string and two screen dimensions; nothing is
 * checked or derived, and any field may stay null.
 */
package com.zennotor.vcc.android.rest;

/**
 * The client's platform, system version and screen size.
 */
public class ClientSystemInfoDTO
{
	private ClientPlatform Platform;
	private String OsVersion;
	/**
	 * Width and height are separate boxed Integers, not one resolution string; a caller doing
	 * arithmetic on them must check for null first.
	 */
	private Integer ScreenWidth;
	private Integer ScreenHeight;

	public ClientPlatform getPlatform()
	{
		return this.Platform;
	}

	public void setPlatform(ClientPlatform value)
	{
		this.Platform = value;
	}

	public String getOsVersion()
	{
		return this.OsVersion;
	}

	public void setOsVersion(String value)
	{
		this.OsVersion = value;
	}

	public Integer getScreenWidth()
	{
		return this.ScreenWidth;
	}

	public void setScreenWidth(Integer value)
	{
		this.ScreenWidth = value;
	}

	public Integer getScreenHeight()
	{
		return this.ScreenHeight;
	}

	public void setScreenHeight(Integer value)
	{
		this.ScreenHeight = value;
	}

	public String toString()
	{
		// Each field goes through string concatenation, so the enum's toString is used and nulls
		// print as "null".
		return "ClientSystemInfoDTO: [Platform: " + this.Platform + ", OsVersion: " + this.OsVersion + ", ScreenWidth: " + this.ScreenWidth + ", ScreenHeight: " + this.ScreenHeight + "]";
	}

} //ClientSystemInfoDTO
