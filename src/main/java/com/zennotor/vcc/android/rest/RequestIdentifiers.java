/*
 * Holds the four ids that tie a call to its session, execution, party and interaction. RestRequest
 * starts every request with a new instance of this class, whose ids are all null until set.
 */
package com.zennotor.vcc.android.rest;

/**
 * Identifiers sent with every request: session, execution, party and interaction.
 */
public class RequestIdentifiers
{
	private String SessionId;
	private String ExecutionId;
	private String PartyId;
	private String InteractionId;

	public String getSessionId()
	{
		return this.SessionId;
	}

	public void setSessionId(String value)
	{
		this.SessionId = value;
	}

	public String getExecutionId()
	{
		return this.ExecutionId;
	}

	public void setExecutionId(String value)
	{
		this.ExecutionId = value;
	}

	public String getPartyId()
	{
		return this.PartyId;
	}

	public void setPartyId(String value)
	{
		this.PartyId = value;
	}

	public String getInteractionId()
	{
		return this.InteractionId;
	}

	public void setInteractionId(String value)
	{
		this.InteractionId = value;
	}

	public String toString()
	{
		// Prints all four ids. Any id that was never assigned shows as null.
		return "RequestIdentifiers: [SessionId: " + this.SessionId + ", ExecutionId: " + this.ExecutionId + ", PartyId: " + this.PartyId + ", InteractionId: " + this.InteractionId + "]";
	}

} //RequestIdentifiers
