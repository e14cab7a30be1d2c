/*
 * Holds the ids of a finished upload and an accessibility description. All three are strings that
 * stay null until set, with no check linking them.
 */
package com.zennotor.vcc.android.rest;

/**
 * Callback argument: an upload finished on the server.
 */
public class SendFileFinishedDTO
{
	private String FileId;
	private String ExternalId;
	/**
	 * The name suggests text for screen readers. It is stored and printed as given.
	 */
	private String WcagDescription;

	public String getFileId()
	{
		return this.FileId;
	}

	public void setFileId(String value)
	{
		this.FileId = value;
	}

	public String getExternalId()
	{
		return this.ExternalId;
	}

	public void setExternalId(String value)
	{
		this.ExternalId = value;
	}

	public String getWcagDescription()
	{
		return this.WcagDescription;
	}

	public void setWcagDescription(String value)
	{
		this.WcagDescription = value;
	}

	public String toString()
	{
		return "SendFileFinishedDTO: [FileId: " + this.FileId + ", ExternalId: " + this.ExternalId + ", WcagDescription: " + this.WcagDescription + "]";
	}

} //SendFileFinishedDTO
