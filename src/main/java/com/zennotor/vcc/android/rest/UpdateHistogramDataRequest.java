/*
 * Carries an array of HistogramData plus a boxed IsLastChunk flag, both null until set. toString
 * lists each element through Arrays.toString, which prints "null" for a missing array.
 */
package com.zennotor.vcc.android.rest;

/**
 * A chunk of statistics.
 */
public class UpdateHistogramDataRequest
{
	private HistogramData[] Data;
	private Boolean IsLastChunk;

	public HistogramData[] getData()
	{
		return this.Data;
	}

	public void setData(HistogramData[] value)
	{
		this.Data = value;
	}

	public Boolean getIsLastChunk()
	{
		return this.IsLastChunk;
	}

	public void setIsLastChunk(Boolean value)
	{
		this.IsLastChunk = value;
	}

	public String toString()
	{
		return "UpdateHistogramDataRequest: [Data: " + java.util.Arrays.toString(this.Data) + ", IsLastChunk: " + this.IsLastChunk + "]";
	}

} //UpdateHistogramDataRequest
