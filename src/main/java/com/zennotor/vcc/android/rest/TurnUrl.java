/*
 * Holds a TURN server's Url and Ip as a plain bean; either field stays null until it is set, and
 * toString then prints "null".
 */
package com.zennotor.vcc.android.rest;

/**
 * A TURN server's address.
 */
public class TurnUrl
{
	private String Url;
	private String Ip;

	public String getUrl()
	{
		return this.Url;
	}

	public void setUrl(String value)
	{
		this.Url = value;
	}

	public String getIp()
	{
		return this.Ip;
	}

	public void setIp(String value)
	{
		this.Ip = value;
	}

	public String toString()
	{
		return "TurnUrl: [Url: " + this.Url + ", Ip: " + this.Ip + "]";
	}

} //TurnUrl
