/*
 * Groups three string ids of one party. The class keeps no rule that ties them together, and each
 * id is null until its setter is called.
 */
package com.zennotor.vcc.android.rest;

/**
 * The customer's party in an interaction summary.
 */
public class PartyInfoDTO
{
	private String PartyId;
	private String CommunicationId;
	private String PartyPublicId;

	public String getPartyId()
	{
		return this.PartyId;
	}

	public void setPartyId(String value)
	{
		this.PartyId = value;
	}

	public String getCommunicationId()
	{
		return this.CommunicationId;
	}

	public void setCommunicationId(String value)
	{
		this.CommunicationId = value;
	}

	public String getPartyPublicId()
	{
		return this.PartyPublicId;
	}

	public void setPartyPublicId(String value)
	{
		this.PartyPublicId = value;
	}

	public String toString()
	{
		// Prints the three ids in declaration order and shows null for any that is missing.
		return "PartyInfoDTO: [PartyId: " + this.PartyId + ", CommunicationId: " + this.CommunicationId + ", PartyPublicId: " + this.PartyPublicId + "]";
	}

} //PartyInfoDTO
