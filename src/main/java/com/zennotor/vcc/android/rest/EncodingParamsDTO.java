/*
 * Describes a stream's encoding with two boxed integers and a byte array, all of which are null
 * until set.
 */
package com.zennotor.vcc.android.rest;

/**
 * Codec, its version and private data of a media stream.
 */
public class EncodingParamsDTO
{
	/**
	 * Codec and CodecVersion are Integer, so reading either into an int while it is null throws
	 * NullPointerException.
	 */
	private Integer Codec;
	private Integer CodecVersion;
	/**
	 * Stored and returned without copying, and toString prints its bytes one by one.
	 */
	private byte[] CodecPrivateData;

	public Integer getCodec()
	{
		return this.Codec;
	}

	public void setCodec(Integer value)
	{
		this.Codec = value;
	}

	public Integer getCodecVersion()
	{
		return this.CodecVersion;
	}

	public void setCodecVersion(Integer value)
	{
		this.CodecVersion = value;
	}

	public byte[] getCodecPrivateData()
	{
		return this.CodecPrivateData;
	}

	public void setCodecPrivateData(byte[] value)
	{
		this.CodecPrivateData = value;
	}

	public String toString()
	{
		return "EncodingParamsDTO: [Codec: " + this.Codec + ", CodecVersion: " + this.CodecVersion + ", CodecPrivateData: " + java.util.Arrays.toString(this.CodecPrivateData) + "]";
	}

} //EncodingParamsDTO
