/*
 * Mutable pair of a timestamp and a requested rate in kilobits per second.
 */
package com.zennotor.vcc.android.rest;

import java.util.Date;

/**
 * Asks the server for another video bit rate.
 */
public class BitRateChangeRequestDto
{
	/**
	 * The setter stores the Date reference and the getter returns that same object, so changing
	 * the returned Date changes this request.
	 */
	private Date RequestTimeStamp;
	private Integer RequestedBitRateKbps;

	public Date getRequestTimeStamp()
	{
		return this.RequestTimeStamp;
	}

	public void setRequestTimeStamp(Date value)
	{
		this.RequestTimeStamp = value;
	}

	public Integer getRequestedBitRateKbps()
	{
		return this.RequestedBitRateKbps;
	}

	public void setRequestedBitRateKbps(Integer value)
	{
		this.RequestedBitRateKbps = value;
	}

	/**
	 * Date.toString renders the timestamp in the JVM's default time zone.
	 */
	public String toString()
	{
		return "BitRateChangeRequestDto: [RequestTimeStamp: " + this.RequestTimeStamp + ", RequestedBitRateKbps: " + this.RequestedBitRateKbps + "]";
	}

} //BitRateChangeRequestDto
