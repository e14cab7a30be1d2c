/*
 * Stores link details in five unchecked bean properties, all null until set. The image can be held
 * both as an address and as raw bytes, and the two are set separately.
 */
package com.zennotor.vcc.android.rest;

/**
 * Title, description and image of a link.
 */
public class GetHyperLinkMetadataResponse
{
	private String Title;
	private String Description;
	private String ImageUrl;
	private String Url;
	private byte[] ImageBytes;

	public byte[] getImageBytes()
	{
		return this.ImageBytes;
	}

	public void setImageBytes(byte[] value)
	{
		this.ImageBytes = value;
	}

	public String getTitle()
	{
		return this.Title;
	}

	public void setTitle(String value)
	{
		this.Title = value;
	}

	public String getDescription()
	{
		return this.Description;
	}

	public void setDescription(String value)
	{
		this.Description = value;
	}

	public String getImageUrl()
	{
		return this.ImageUrl;
	}

	public void setImageUrl(String value)
	{
		this.ImageUrl = value;
	}

	public String getUrl()
	{
		return this.Url;
	}

	public void setUrl(String value)
	{
		this.Url = value;
	}

	/**
	 * ImageBytes is left out of this text, so two responses that differ only in their image bytes
	 * print the same.
	 */
	public String toString()
	{
		return "GetHyperLinkMetadataResponse: [Title: " + this.Title + ", Description: " + this.Description + ", ImageUrl: " + this.ImageUrl + ", Url: " + this.Url + "]";
	}

} //GetHyperLinkMetadataResponse
