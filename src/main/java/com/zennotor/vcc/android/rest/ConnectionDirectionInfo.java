/*
 * Plain pair of source and destination strings with getters, setters and a toString.
 */
package com.zennotor.vcc.android.rest;

/**
 * Source and destination of a media connection.
 */
public class ConnectionDirectionInfo
{
	/**
	 * Both ends are free-form strings; no format is checked, and either may be null.
	 */
	private String Source;
	private String Destination;

	public String getSource()
	{
		return this.Source;
	}

	public void setSource(String value)
	{
		this.Source = value;
	}

	public String getDestination()
	{
		return this.Destination;
	}

	public void setDestination(String value)
	{
		this.Destination = value;
	}

	public String toString()
	{
		return "ConnectionDirectionInfo: [Source: " + this.Source + ", Destination: " + this.Destination + "]";
	}

} //ConnectionDirectionInfo
