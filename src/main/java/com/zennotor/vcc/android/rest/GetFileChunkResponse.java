/*
 * Holds a chunk's bytes as a single array that is returned as stored, and toString prints every
 * byte through Arrays.toString.
 */
package com.zennotor.vcc.android.rest;

/**
 * One chunk of a file.
 */
public class GetFileChunkResponse
{
	private byte[] Bytes;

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
		return "GetFileChunkResponse: [Bytes: " + java.util.Arrays.toString(this.Bytes) + "]";
	}

} //GetFileChunkResponse
