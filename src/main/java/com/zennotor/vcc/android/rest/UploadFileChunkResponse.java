/*
 * Wraps one UploadFileChunkResult; it stays null until set, and toString prints it through that
 * type's own string form.
 */
package com.zennotor.vcc.android.rest;

/**
 * The result of an uploaded chunk.
 */
public class UploadFileChunkResponse
{
	private UploadFileChunkResult Result;

	public UploadFileChunkResult getResult()
	{
		return this.Result;
	}

	public void setResult(UploadFileChunkResult value)
	{
		this.Result = value;
	}

	public String toString()
	{
		return "UploadFileChunkResponse: [Result: " + this.Result + "]";
	}

} //UploadFileChunkResponse
