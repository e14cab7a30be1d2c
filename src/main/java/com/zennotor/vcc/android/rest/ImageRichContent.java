/*
 * Holds the title, image address, navigation address and RichContentType of one image message.
 */
package com.zennotor.vcc.android.rest;

/**
 * Rich content message with an image.
 */
public class ImageRichContent
{
	private String Title;
	/**
	 * Stored as a plain string, with no parsing or checking of its form.
	 */
	private String ImageUrl;
	private String NavigationUrl;
	private RichContentType Type;

	public String getTitle()
	{
		return this.Title;
	}

	public void setTitle(String value)
	{
		this.Title = value;
	}

	public String getImageUrl()
	{
		return this.ImageUrl;
	}

	public void setImageUrl(String value)
	{
		this.ImageUrl = value;
	}

	public String getNavigationUrl()
	{
		return this.NavigationUrl;
	}

	public void setNavigationUrl(String value)
	{
		this.NavigationUrl = value;
	}

	public RichContentType getType()
	{
		return this.Type;
	}

	public void setType(RichContentType value)
	{
		this.Type = value;
	}

	public String toString()
	{
		// Prints all four fields; any unset one shows as "null".
		return "ImageRichContent: [Title: " + this.Title + ", ImageUrl: " + this.ImageUrl + ", NavigationUrl: " + this.NavigationUrl + ", Type: " + this.Type + "]";
	}

} //ImageRichContent
