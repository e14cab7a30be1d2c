/*
 * Holds three images as raw byte arrays. Each setter stores the array it is given and each getter
 * returns that same array, so writes through a returned array change this object.
 */
package com.zennotor.vcc.android.rest;

/**
 * An avatar in three sizes.
 */
public class DownloadAvatarResponse
{
	private byte[] LargeImage;
	private byte[] MediumImage;
	private byte[] SmallImage;

	public byte[] getLargeImage()
	{
		return this.LargeImage;
	}

	public void setLargeImage(byte[] value)
	{
		this.LargeImage = value;
	}

	public byte[] getMediumImage()
	{
		return this.MediumImage;
	}

	public void setMediumImage(byte[] value)
	{
		this.MediumImage = value;
	}

	public byte[] getSmallImage()
	{
		return this.SmallImage;
	}

	public void setSmallImage(byte[] value)
	{
		this.SmallImage = value;
	}

	/**
	 * Arrays.toString prints each byte as a signed decimal, so an image made of the bytes 0xFF and
	 * 0x10 shows as [-1, 16].
	 */
	public String toString()
	{
		return "DownloadAvatarResponse: [LargeImage: " + java.util.Arrays.toString(this.LargeImage) + ", MediumImage: " + java.util.Arrays.toString(this.MediumImage) + ", SmallImage: " + java.util.Arrays.toString(this.SmallImage) + "]";
	}

} //DownloadAvatarResponse
