/*
 * Carries one chunk of statistics: its HistDataType, the data as a string, a timestamp string and
 * whether it is the last chunk.
 */
package com.zennotor.vcc.android.rest;

/**
 * Statistics of one kind collected during the interaction.
 */
public class HistogramData
{
	private HistDataType DataType;
	private String Data;
	private String Timestamp;
	/**
	 * Primitive boolean, so it defaults to false, unlike the other fields, which default to null.
	 */
	private boolean IsLastChunk;

	public boolean isLastChunk()
	{
		return this.IsLastChunk;
	}

	public void setLastChunk(boolean value)
	{
		this.IsLastChunk = value;
	}

	public HistDataType getDataType()
	{
		return this.DataType;
	}

	public void setDataType(HistDataType value)
	{
		this.DataType = value;
	}

	public String getData()
	{
		return this.Data;
	}

	public void setData(String value)
	{
		this.Data = value;
	}

	public String getTimestamp()
	{
		return this.Timestamp;
	}

	public void setTimestamp(String value)
	{
		this.Timestamp = value;
	}

	public String toString()
	{
		// IsLastChunk is left out of this text.
		return "HistogramData: [DataType: " + this.DataType + ", Data: " + this.Data + ", Timestamp: " + this.Timestamp + "]";
	}

} //HistogramData
