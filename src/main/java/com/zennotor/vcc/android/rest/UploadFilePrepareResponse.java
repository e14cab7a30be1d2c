/*
 * Holds a single nullable FileId; toString prints it as is, or "null" when it was never set.
 */
package com.zennotor.vcc.android.rest;

/**
 * Answer of FileUpload/UploadFilePrepare.
 */
public class UploadFilePrepareResponse
{
	private String FileId;

	public String getFileId()
	{
		return this.FileId;
	}

	public void setFileId(String value)
	{
		this.FileId = value;
	}

	public String toString()
	{
		return "UploadFilePrepareResponse: [FileId: " + this.FileId + "]";
	}

} //UploadFilePrepareResponse
