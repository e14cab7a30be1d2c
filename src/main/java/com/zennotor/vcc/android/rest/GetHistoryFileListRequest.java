package com.zennotor.vcc.android.rest;

/**
 * Asks for up to amount history files, older than the file from.
 */
public class GetHistoryFileListRequest
{
	private Integer Amount;
	private java.util.Date From;

	public Integer getAmount()
	{
		return this.Amount;
	}

	public void setAmount(Integer value)
	{
		this.Amount = value;
	}

	public java.util.Date getFrom()
	{
		return this.From;
	}

	public void setFrom(java.util.Date value)
	{
		this.From = value;
	}

	public String toString()
	{
		return "GetHistoryFileListRequest: [Amount: " + this.Amount + ", From: " + this.From + "]";
	}

} //GetHistoryFileListRequest
