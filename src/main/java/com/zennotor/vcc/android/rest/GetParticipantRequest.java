package com.zennotor.vcc.android.rest;

/**
 * Asks for one party by its public id.
 */
public class GetParticipantRequest
{
	private String PublicPartyId;

	public String getPublicPartyId()
	{
		return this.PublicPartyId;
	}

	public void setPublicPartyId(String value)
	{
		this.PublicPartyId = value;
	}

	public String toString()
	{
		return "GetParticipantRequest: [PublicPartyId: " + this.PublicPartyId + "]";
	}

} //GetParticipantRequest
