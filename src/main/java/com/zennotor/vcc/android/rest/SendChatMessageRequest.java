/*
 * Pairs the message text with a ChatEntryType. Neither value is checked, so an empty or null
 * message is stored exactly as given.
 */
package com.zennotor.vcc.android.rest;

/**
 * A chat message the customer sends.
 */
public class SendChatMessageRequest
{
	private String Message;
	private ChatEntryType Type;

	public String getMessage()
	{
		return this.Message;
	}

	public void setMessage(String value)
	{
		this.Message = value;
	}

	public ChatEntryType getType()
	{
		return this.Type;
	}

	public void setType(ChatEntryType value)
	{
		this.Type = value;
	}

	public String toString()
	{
		return "SendChatMessageRequest: [Message: " + this.Message + ", Type: " + this.Type + "]";
	}

} //SendChatMessageRequest
