package com.zennotor.vcc.android.rest;

/**
 * Asks whether the interaction's PDF summary is available.
 */
public class CanGetPdfSummaryRequest
{
	private String PartyId;

	public String getPartyId()
	{
		return this.PartyId;
	}

	public void setPartyId(String value)
	{
		this.PartyId = value;
	}

	public String toString()
	{
		return "CanGetPdfSummaryRequest: [PartyId: " + this.PartyId + "]";
	}

} //CanGetPdfSummaryRequest
