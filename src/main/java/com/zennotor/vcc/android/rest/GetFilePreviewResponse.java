/*
 * Carries a preview both as raw bytes and as a Base64 string. The two fields are set separately,
 * so nothing keeps them holding the same image, and either may be null.
 */
package com.zennotor.vcc.android.rest;

/**
 * A preview image of a file.
 */
public class GetFilePreviewResponse
{
	private byte[] PreviewBytes;
	private String PreviewBase64;

	public byte[] getPreviewBytes()
	{
		return this.PreviewBytes;
	}

	public void setPreviewBytes(byte[] value)
	{
		this.PreviewBytes = value;
	}

	public String getPreviewBase64()
	{
		return this.PreviewBase64;
	}

	public void setPreviewBase64(String value)
	{
		this.PreviewBase64 = value;
	}

	public String toString()
	{
		return "GetFilePreviewResponse: [PreviewBytes: " + java.util.Arrays.toString(this.PreviewBytes) + ", PreviewBase64: " + this.PreviewBase64 + "]";
	}

} //GetFilePreviewResponse
