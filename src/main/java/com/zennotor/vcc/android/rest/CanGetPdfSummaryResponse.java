package com.zennotor.vcc.android.rest;

/**
 * Whether the interaction's PDF summary is available.
 */
public class CanGetPdfSummaryResponse
{
	private Boolean Result;

	public Boolean getResult()
	{
		return this.Result;
	}

	public void setResult(Boolean value)
	{
		this.Result = value;
	}

	public String toString()
	{
		return "CanGetPdfSummaryResponse: [Result: " + this.Result + "]";
	}

} //CanGetPdfSummaryResponse
