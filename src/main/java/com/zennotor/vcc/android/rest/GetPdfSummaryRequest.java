/*
 * Holds one party id string in an unchecked bean property, null until set. toString prints it as
 * "PartyId:" followed by the value.
 */
package com.zennotor.vcc.android.rest;

/**
 * Asks for the interaction's PDF summary.
 */
public class GetPdfSummaryRequest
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
		return "GetPdfSummaryRequest: [PartyId: " + this.PartyId + "]";
	}

} //GetPdfSummaryRequest
