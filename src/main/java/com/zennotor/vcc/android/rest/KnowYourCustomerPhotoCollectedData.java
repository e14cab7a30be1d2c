/*
 * Pairs a photo file id with its PhotoType.
 */
package com.zennotor.vcc.android.rest;

/**
 * A photo collected in a know-your-customer step.
 */
public class KnowYourCustomerPhotoCollectedData
{
	/**
	 * Held as a string; this class stores no image content.
	 */
	private String PhotoFileId;
	private PhotoType PhotoType;

	public String getPhotoFileId()
	{
		return this.PhotoFileId;
	}

	public void setPhotoFileId(String value)
	{
		this.PhotoFileId = value;
	}

	public PhotoType getPhotoType()
	{
		return this.PhotoType;
	}

	public void setPhotoType(PhotoType value)
	{
		this.PhotoType = value;
	}

	public String toString()
	{
		// Both fields print, unset ones as "null".
		return "KnowYourCustomerPhotoCollectedData: [PhotoFileId: " + this.PhotoFileId + ", PhotoType: " + this.PhotoType + "]";
	}

} //KnowYourCustomerPhotoCollectedData
