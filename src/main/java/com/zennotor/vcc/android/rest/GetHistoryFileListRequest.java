package com.zennotor.vcc.android.rest;

/**
 * Asks for up to amount history files, older than the file from.
 */
public class GetHistoryFileListRequest
{
	private Integer Amount;
	private String From;

	public Integer getAmount()
	{
		return this.Amount;
	}

	public void setAmount(Integer value)
	{
		this.Amount = value;
	}

	public String getFrom()
	{
		return this.From;
	}

	public void setFrom(String value)
	{
		this.From = value;
	}

	public String toString()
	{
		return "GetHistoryFileListRequest: [Amount: " + this.Amount + ", From: " + this.From + "]";
	}

} //GetHistoryFileListRequest
