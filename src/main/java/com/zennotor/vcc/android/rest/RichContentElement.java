/*
 * Describes one element of rich content by title, type and payload string. QuickReplyRichContent
 * holds an array of these elements as its buttons.
 */
package com.zennotor.vcc.android.rest;

/**
 * One element (button, quick reply) of rich content.
 */
public class RichContentElement
{
	private String Title;
	private RichContentType Type;
	/**
	 * A free-form string that is stored and printed unchanged. This class does not parse it.
	 */
	private String Payload;

	public String getTitle()
	{
		return this.Title;
	}

	public void setTitle(String value)
	{
		this.Title = value;
	}

	public RichContentType getType()
	{
		return this.Type;
	}

	public void setType(RichContentType value)
	{
		this.Type = value;
	}

	public String getPayload()
	{
		return this.Payload;
	}

	public void setPayload(String value)
	{
		this.Payload = value;
	}

	public String toString()
	{
		return "RichContentElement: [Title: " + this.Title + ", Type: " + this.Type + ", Payload: " + this.Payload + "]";
	}

} //RichContentElement
