package com.zennotor.vcc.android.rest;

/**
 * Answer of TimeSynchronization/SendSynchronizationInfo.
 */
public class SendSynchronizationInfoResponse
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
		return "SendSynchronizationInfoResponse: [IsSuccess: " + this.IsSuccess + "]";
	}

} //SendSynchronizationInfoResponse
