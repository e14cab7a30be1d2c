/*
 * Mutable record of one chat entry with ten fields, set and read only through accessors. It
 * carries two separate identifiers (a numeric Id and a string ExternalId) plus a pointer to a
 * previous message's external id. Nothing here checks consistency between these fields, and every
 * field starts as null.
 */
package com.zennotor.vcc.android.rest;

import java.util.Date;

/**
 * One chat message.
 */
public class ChatMessageDto
{
	/**
	 * A boxed Long, null until set; compare values with equals, not ==.
	 */
	private Long Id;
	/**
	 * A string id kept independently of the numeric Id; neither one is derived from the other
	 * here.
	 */
	private String ExternalId;
	private String Message;
	/**
	 * The setter stores the Date reference and the getter returns that same object, so changing it
	 * changes this message.
	 */
	private Date AbsoluteTime;
	private ChatEntryType Type;
	/**
	 * IsRead and MessageNotDelivered are boxed, so each can be true, false, or null when it was
	 * never set.
	 */
	private Boolean IsRead;
	private Boolean MessageNotDelivered;
	private String LastMessageExternalId;
	private String PartyPublicId;
	private String DisplayName;

	public Long getId()
	{
		return this.Id;
	}

	public void setId(Long value)
	{
		this.Id = value;
	}

	public String getExternalId()
	{
		return this.ExternalId;
	}

	public void setExternalId(String value)
	{
		this.ExternalId = value;
	}

	public String getMessage()
	{
		return this.Message;
	}

	public void setMessage(String value)
	{
		this.Message = value;
	}

	public Date getAbsoluteTime()
	{
		return this.AbsoluteTime;
	}

	public void setAbsoluteTime(Date value)
	{
		this.AbsoluteTime = value;
	}

	public ChatEntryType getType()
	{
		return this.Type;
	}

	public void setType(ChatEntryType value)
	{
		this.Type = value;
	}

	public Boolean getIsRead()
	{
		return this.IsRead;
	}

	public void setIsRead(Boolean value)
	{
		this.IsRead = value;
	}

	public Boolean getMessageNotDelivered()
	{
		return this.MessageNotDelivered;
	}

	public void setMessageNotDelivered(Boolean value)
	{
		this.MessageNotDelivered = value;
	}

	public String getLastMessageExternalId()
	{
		return this.LastMessageExternalId;
	}

	public void setLastMessageExternalId(String value)
	{
		this.LastMessageExternalId = value;
	}

	public String getPartyPublicId()
	{
		return this.PartyPublicId;
	}

	public void setPartyPublicId(String value)
	{
		this.PartyPublicId = value;
	}

	public String getDisplayName()
	{
		return this.DisplayName;
	}

	public void setDisplayName(String value)
	{
		this.DisplayName = value;
	}

	/**
	 * Prints the full message text and renders AbsoluteTime in the JVM's default time zone.
	 */
	public String toString()
	{
		return "ChatMessageDto: [Id: " + this.Id + ", ExternalId: " + this.ExternalId + ", Message: " + this.Message + ", AbsoluteTime: " + this.AbsoluteTime + ", Type: " + this.Type + ", IsRead: " + this.IsRead + ", MessageNotDelivered: " + this.MessageNotDelivered + ", LastMessageExternalId: " + this.LastMessageExternalId + ", PartyPublicId: " + this.PartyPublicId + ", DisplayName: " + this.DisplayName + "]";
	}

} //ChatMessageDto
