/*
 * Holds one boxed IsSuccess flag, so a response without it reads as null rather than false; code
 * unboxing it must allow for that.
 */
package com.zennotor.vcc.android.rest;

/**
 * Answer of HistogramDataCollection/UploadHistogramDataChunk.
 */
public class UpdateHistogramDataResponse
{
	private Boolean IsSuccess;

	public Boolean getIsSuccess()
	{
		return this.IsSuccess;
	}

	public void setIsSuccess(Boolean value)
	{
		this.IsSuccess = value;
	}

	public String toString()
	{
		return "UpdateHistogramDataResponse: [IsSuccess: " + this.IsSuccess + "]";
	}

} //UpdateHistogramDataResponse
