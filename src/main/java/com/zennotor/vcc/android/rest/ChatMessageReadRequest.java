/*
 * Mutable pair of the last read message's external id and the kind of read, both null until set.
 */
package com.zennotor.vcc.android.rest;

/**
 * Tells that messages up to lastMessageExternalId were read.
 */
public class ChatMessageReadRequest
{
	private String LastMessageExternalId;
	/**
	 * Held as the given object and printed through its own toString.
	 */
	private IsReadMessageType MessageType;

	public String getLastMessageExternalId()
	{
		return this.LastMessageExternalId;
	}

	public void setLastMessageExternalId(String value)
	{
		this.LastMessageExternalId = value;
	}

	public IsReadMessageType getMessageType()
	{
		return this.MessageType;
	}

	public void setMessageType(IsReadMessageType value)
	{
		this.MessageType = value;
	}

	/**
	 * Prints both fields; a missing field appears as null.
	 */
	public String toString()
	{
		return "ChatMessageReadRequest: [LastMessageExternalId: " + this.LastMessageExternalId + ", MessageType: " + this.MessageType + "]";
	}

} //ChatMessageReadRequest
