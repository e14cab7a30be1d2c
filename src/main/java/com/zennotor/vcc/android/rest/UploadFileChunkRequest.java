/*
 * Pairs a FileId with an Offset and a byte array for one chunk. The setter keeps the array
 * reference it is given, and toString prints every byte through Arrays.toString, so its output
 * grows with the chunk length.
 */
package com.zennotor.vcc.android.rest;

/**
 * One chunk of an upload.
 */
public class UploadFileChunkRequest
{
	private String FileId;
	private Integer Offset;
	private byte[] Bytes;

	public String getFileId()
	{
		return this.FileId;
	}

	public void setFileId(String value)
	{
		this.FileId = value;
	}

	public Integer getOffset()
	{
		return this.Offset;
	}

	public void setOffset(Integer value)
	{
		this.Offset = value;
	}

	public byte[] getBytes()
	{
		return this.Bytes;
	}

	public void setBytes(byte[] value)
	{
		this.Bytes = value;
	}

	public String toString()
	{
		return "UploadFileChunkRequest: [FileId: " + this.FileId + ", Offset: " + this.Offset + ", Bytes: " + java.util.Arrays.toString(this.Bytes) + "]";
	}

} //UploadFileChunkRequest
