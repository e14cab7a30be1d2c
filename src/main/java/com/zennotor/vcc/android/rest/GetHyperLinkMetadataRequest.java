package com.zennotor.vcc.android.rest;

/**
 * Asks for the metadata of a link shown in the chat.
 */
public class GetHyperLinkMetadataRequest
{
	private String HyperLink;

	public String getHyperLink()
	{
		return this.HyperLink;
	}

	public void setHyperLink(String value)
	{
		this.HyperLink = value;
	}

	public String toString()
	{
		return "GetHyperLinkMetadataRequest: [HyperLink: " + this.HyperLink + "]";
	}

} //GetHyperLinkMetadataRequest
