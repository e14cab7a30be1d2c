package com.zennotor.vcc.android.rest;

/**
 * Asks for chat messages newer than the last one known.
 */
public class GetNewMessagesRequest
{
	private String LastMessageExternalId;

	public String getLastMessageExternalId()
	{
		return this.LastMessageExternalId;
	}

	public void setLastMessageExternalId(String value)
	{
		this.LastMessageExternalId = value;
	}

	public String toString()
	{
		return "GetNewMessagesRequest: [LastMessageExternalId: " + this.LastMessageExternalId + "]";
	}

} //GetNewMessagesRequest
