/*
 * Plain holder for two tick stamps with getters, setters and a toString; it does no arithmetic on
 * them.
 */
package com.zennotor.vcc.android.rest;

/**
 * Time synchronization: when the request reached the server and the answer left it (ticks).
 */
public class ComputeRoundtripDelayResponse
{
	/**
	 * Both stamps are boxed Long, so either may be null; subtracting them without a null check
	 * throws NullPointerException on unboxing.
	 */
	private Long RequestArrivalTimeTicks;
	private Long ResponseSendTimeTicks;

	public Long getRequestArrivalTimeTicks()
	{
		return this.RequestArrivalTimeTicks;
	}

	public void setRequestArrivalTimeTicks(Long value)
	{
		this.RequestArrivalTimeTicks = value;
	}

	public Long getResponseSendTimeTicks()
	{
		return this.ResponseSendTimeTicks;
	}

	public void setResponseSendTimeTicks(Long value)
	{
		this.ResponseSendTimeTicks = value;
	}

	public String toString()
	{
		return "ComputeRoundtripDelayResponse: [RequestArrivalTimeTicks: " + this.RequestArrivalTimeTicks + ", ResponseSendTimeTicks: " + this.ResponseSendTimeTicks + "]";
	}

} //ComputeRoundtripDelayResponse
