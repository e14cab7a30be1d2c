/*
 * Reports a file id together with a FileTransmissionFinishedResult. Both are plain bean properties
 * with no checks, both are null until set, and toString prints them in that order.
 */
package com.zennotor.vcc.android.rest;

/**
 * Tells the server a file it sent was received.
 */
public class FileSendingFinishedRequest
{
	private String FileId;
	private FileTransmissionFinishedResult Result;

	public String getFileId()
	{
		return this.FileId;
	}

	public void setFileId(String value)
	{
		this.FileId = value;
	}

	public FileTransmissionFinishedResult getResult()
	{
		return this.Result;
	}

	public void setResult(FileTransmissionFinishedResult value)
	{
		this.Result = value;
	}

	public String toString()
	{
		return "FileSendingFinishedRequest: [FileId: " + this.FileId + ", Result: " + this.Result + "]";
	}

} //FileSendingFinishedRequest
