/*
 * Holds an external file id and two size bounds as unchecked bean properties.
 */
package com.zennotor.vcc.android.rest;

/**
 * Asks for a preview of a file within a maximum size.
 */
public class GetFilePreviewRequest
{
	private String ExternalFileId;
	/**
	 * Both bounds are Integer, so either may be null when unset, and unboxing it then throws
	 * NullPointerException. Nothing here checks that they are positive or relates the width to the
	 * height.
	 */
	private Integer MaxPreviewWidth;
	private Integer MaxPreviewHeight;

	public String getExternalFileId()
	{
		return this.ExternalFileId;
	}

	public void setExternalFileId(String value)
	{
		this.ExternalFileId = value;
	}

	public Integer getMaxPreviewWidth()
	{
		return this.MaxPreviewWidth;
	}

	public void setMaxPreviewWidth(Integer value)
	{
		this.MaxPreviewWidth = value;
	}

	public Integer getMaxPreviewHeight()
	{
		return this.MaxPreviewHeight;
	}

	public void setMaxPreviewHeight(Integer value)
	{
		this.MaxPreviewHeight = value;
	}

	public String toString()
	{
		return "GetFilePreviewRequest: [ExternalFileId: " + this.ExternalFileId + ", MaxPreviewWidth: " + this.MaxPreviewWidth + ", MaxPreviewHeight: " + this.MaxPreviewHeight + "]";
	}

} //GetFilePreviewRequest
