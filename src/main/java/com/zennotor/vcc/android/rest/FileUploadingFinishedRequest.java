/*
 * Holds the same id and result fields as FileSendingFinishedRequest plus an UploadFileType. The
 * two classes are not related by inheritance, so a change to one does not carry over to the other.
 * Each field is null until set.
 */
package com.zennotor.vcc.android.rest;

/**
 * Tells the server an upload finished.
 */
public class FileUploadingFinishedRequest
{
	private String FileId;
	private FileTransmissionFinishedResult Result;
	private UploadFileType FileType;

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

	public UploadFileType getFileType()
	{
		return this.FileType;
	}

	public void setFileType(UploadFileType value)
	{
		this.FileType = value;
	}

	public String toString()
	{
		return "FileUploadingFinishedRequest: [FileId: " + this.FileId + ", Result: " + this.Result + ", FileType: " + this.FileType + "]";
	}

} //FileUploadingFinishedRequest
