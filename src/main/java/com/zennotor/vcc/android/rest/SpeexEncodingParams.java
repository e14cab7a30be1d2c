/*
 * Holds three audio parameters as boxed Integers. None are validated, so zero, negative or null
 * values are stored as set, and toString prints all three.
 */
package com.zennotor.vcc.android.rest;

/**
 * Speex audio parameters.
 */
public class SpeexEncodingParams
{
	private Integer SamplesPerSecond;
	private Integer Channels;
	private Integer BitsPerSample;

	public Integer getSamplesPerSecond()
	{
		return this.SamplesPerSecond;
	}

	public void setSamplesPerSecond(Integer value)
	{
		this.SamplesPerSecond = value;
	}

	public Integer getChannels()
	{
		return this.Channels;
	}

	public void setChannels(Integer value)
	{
		this.Channels = value;
	}

	public Integer getBitsPerSample()
	{
		return this.BitsPerSample;
	}

	public void setBitsPerSample(Integer value)
	{
		this.BitsPerSample = value;
	}

	public String toString()
	{
		return "SpeexEncodingParams: [SamplesPerSecond: " + this.SamplesPerSecond + ", Channels: " + this.Channels + ", BitsPerSample: " + this.BitsPerSample + "]";
	}

} //SpeexEncodingParams
