/*
 * Wraps one ClientScreenShareStatus.
 */
package com.zennotor.vcc.android.rest;

/**
 * Tells the client's screen-sharing state.
 */
public class NotifyScreenSharingStateChangeRequest
{
	/**
	 * Null until set; toString then prints "null".
	 */
	private ClientScreenShareStatus Status;

	public ClientScreenShareStatus getStatus()
	{
		return this.Status;
	}

	public void setStatus(ClientScreenShareStatus value)
	{
		this.Status = value;
	}

	public String toString()
	{
		return "NotifyScreenSharingStateChangeRequest: [Status: " + this.Status + "]";
	}

} //NotifyScreenSharingStateChangeRequest
