package com.zennotor.vcc.android.rest;

/**
 * A zipped log of the interaction's media statistics.
 */
public class InteractionLogDto
{
	private byte[] LogData;

	public byte[] getLogData()
	{
		return this.LogData;
	}

	public void setLogData(byte[] value)
	{
		this.LogData = value;
	}

	public String toString()
	{
		return "InteractionLogDto: [LogData: " + java.util.Arrays.toString(this.LogData) + "]";
	}

} //InteractionLogDto
