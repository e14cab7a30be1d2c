/*
 * Records how a photo step ended: a cancel reason, the photo type, the result, and the id of the
 * stored photo file. Each is a nullable field that its setter stores without any check against the
 * others.
 */
package com.zennotor.vcc.android.rest;

/**
 * The result of a know-your-customer photo step.
 */
public class TakePhotoStepCompleteData
{
	/**
	 * The field has the same name as its type. It stays null until setCancelReason runs.
	 */
	private CancelReason CancelReason;
	private PhotoType PhotoType;
	private TakePhotoResult Result;
	/**
	 * Stored independently of Result. The class does not require a file id on success or forbid
	 * one on cancel.
	 */
	private String PhotoFileId;

	public CancelReason getCancelReason()
	{
		return this.CancelReason;
	}

	public void setCancelReason(CancelReason value)
	{
		this.CancelReason = value;
	}

	public PhotoType getPhotoType()
	{
		return this.PhotoType;
	}

	public void setPhotoType(PhotoType value)
	{
		this.PhotoType = value;
	}

	public TakePhotoResult getResult()
	{
		return this.Result;
	}

	public void setResult(TakePhotoResult value)
	{
		this.Result = value;
	}

	public String getPhotoFileId()
	{
		return this.PhotoFileId;
	}

	public void setPhotoFileId(String value)
	{
		this.PhotoFileId = value;
	}

	public String toString()
	{
		return "TakePhotoStepCompleteData: [CancelReason: " + this.CancelReason + ", PhotoType: " + this.PhotoType + ", Result: " + this.Result + ", PhotoFileId: " + this.PhotoFileId + "]";
	}

} //TakePhotoStepCompleteData
