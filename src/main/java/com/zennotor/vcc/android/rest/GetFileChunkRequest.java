/*
 * Names a file and a byte range as plain fields with no checks.
 */
package com.zennotor.vcc.android.rest;

/**
 * Asks for size bytes of a file from offset.
 */
public class GetFileChunkRequest
{
	private String FileId;
	/**
	 * Offset and Size are Integer, so they range up to Integer.MAX_VALUE, and nothing rejects
	 * negative values. A request with Offset 4096 and Size 1024 covers bytes 4096 through 5119.
	 */
	private Integer Offset;
	private Integer Size;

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

	public Integer getSize()
	{
		return this.Size;
	}

	public void setSize(Integer value)
	{
		this.Size = value;
	}

	public String toString()
	{
		return "GetFileChunkRequest: [FileId: " + this.FileId + ", Offset: " + this.Offset + ", Size: " + this.Size + "]";
	}

} //GetFileChunkRequest
