package com.zennotor.vcc.android.rest;

/**
 * Time synchronization: the offset between client and server clocks (ticks).
 */
public class SendSynchronizationInfoRequest
{
	private Long TicksOffset;

	public Long getTicksOffset()
	{
		return this.TicksOffset;
	}

	public void setTicksOffset(Long value)
	{
		this.TicksOffset = value;
	}

	public String toString()
	{
		return "SendSynchronizationInfoRequest: [TicksOffset: " + this.TicksOffset + "]";
	}

} //SendSynchronizationInfoRequest
