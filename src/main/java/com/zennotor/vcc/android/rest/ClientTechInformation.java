/*
 * Plain holder for three free-text strings and a ClientPlatform, with getters, setters and a
 * toString; it does no parsing or validation.
 */
package com.zennotor.vcc.android.rest;

/**
 * The client's system, screen resolution, device and platform.
 */
public class ClientTechInformation
{
	private String OperatingSystem;
	/**
	 * Resolution is kept as one opaque string, unlike the separate integer width and height in
	 * ClientSystemInfoDTO; no format is enforced here, so readers must not assume one.
	 */
	private String Resolution;
	private String WebBrowser;
	private ClientPlatform Platform;

	public String getOperatingSystem()
	{
		return this.OperatingSystem;
	}

	public void setOperatingSystem(String value)
	{
		this.OperatingSystem = value;
	}

	public String getResolution()
	{
		return this.Resolution;
	}

	public void setResolution(String value)
	{
		this.Resolution = value;
	}

	public String getWebBrowser()
	{
		return this.WebBrowser;
	}

	public void setWebBrowser(String value)
	{
		this.WebBrowser = value;
	}

	public ClientPlatform getPlatform()
	{
		return this.Platform;
	}

	public void setPlatform(ClientPlatform value)
	{
		this.Platform = value;
	}

	public String toString()
	{
		// Null fields print as "null" rather than throwing.
		return "ClientTechInformation: [OperatingSystem: " + this.OperatingSystem + ", Resolution: " + this.Resolution + ", WebBrowser: " + this.WebBrowser + ", Platform: " + this.Platform + "]";
	}

} //ClientTechInformation
