package com.zennotor.vcc.android.rest;

/**
 * Asks for the callbacks after the last sequence number received.
 */
public class GetPendingCallbacksRequest
{
	private Long LastSequenceNo;

	public Long getLastSequenceNo()
	{
		return this.LastSequenceNo;
	}

	public void setLastSequenceNo(Long value)
	{
		this.LastSequenceNo = value;
	}

	public String toString()
	{
		return "GetPendingCallbacksRequest: [LastSequenceNo: " + this.LastSequenceNo + "]";
	}

} //GetPendingCallbacksRequest
