package com.zennotor.vcc.android.rest;

/**
 * Time synchronization: when the request left the client (ticks).
 */
public class ComputeRoundtripDelayRequest
{
	private Long RequestSendTimeTicks;

	public Long getRequestSendTimeTicks()
	{
		return this.RequestSendTimeTicks;
	}

	public void setRequestSendTimeTicks(Long value)
	{
		this.RequestSendTimeTicks = value;
	}

	public String toString()
	{
		return "ComputeRoundtripDelayRequest: [RequestSendTimeTicks: " + this.RequestSendTimeTicks + "]";
	}

} //ComputeRoundtripDelayRequest
