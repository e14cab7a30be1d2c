package com.zennotor.vcc.android.rest;

/**
 * Answer of TimeSynchronization/SendSynchronizationInfo.
 */
public class SendSynchronizationInfoResponse
{
	private Boolean IsSuccess;
	private Long PartyZeroHourTicks;

	/** The party's zero hour on the server clock, in ticks, as the server accepted it. */
	public Long getPartyZeroHourTicks()
	{
		return this.PartyZeroHourTicks;
	}

	public void setPartyZeroHourTicks(Long value)
	{
		this.PartyZeroHourTicks = value;
	}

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
		return "SendSynchronizationInfoResponse: [IsSuccess: " + this.IsSuccess + ", PartyZeroHourTicks: " + this.PartyZeroHourTicks + "]";
	}

} //SendSynchronizationInfoResponse
