/*
 * Plain holder pairing a MediaType with a readiness flag, with getters, setters and a printing
 * toString.
 */
package com.zennotor.vcc.android.rest;

/**
 * Tells whether the client's player of a stream is ready.
 */
public class ClientPlayerReadinessDto
{
	private MediaType StreamType;
	/**
	 * Boxed Boolean; null means unset, and unboxing it throws NullPointerException.
	 */
	private Boolean IsReady;

	public MediaType getStreamType()
	{
		return this.StreamType;
	}

	public void setStreamType(MediaType value)
	{
		this.StreamType = value;
	}

	public Boolean getIsReady()
	{
		return this.IsReady;
	}

	public void setIsReady(Boolean value)
	{
		this.IsReady = value;
	}

	public String toString()
	{
		return "ClientPlayerReadinessDto: [StreamType: " + this.StreamType + ", IsReady: " + this.IsReady + "]";
	}

} //ClientPlayerReadinessDto
