/*
 * Holds a recording switch as a SelectiveRecordingStatus together with the RecordContentType it
 * applies to. Both are nullable, and toString prints them in that order.
 */
package com.zennotor.vcc.android.rest;

/**
 * Callback argument: recording is switched on or off.
 */
public class SelectiveRecordingSwitchDTO
{
	private SelectiveRecordingStatus Status;
	private RecordContentType ContentType;

	public SelectiveRecordingStatus getStatus()
	{
		return this.Status;
	}

	public void setStatus(SelectiveRecordingStatus value)
	{
		this.Status = value;
	}

	public RecordContentType getContentType()
	{
		return this.ContentType;
	}

	public void setContentType(RecordContentType value)
	{
		this.ContentType = value;
	}

	public String toString()
	{
		return "SelectiveRecordingSwitchDTO: [Status: " + this.Status + ", ContentType: " + this.ContentType + "]";
	}

} //SelectiveRecordingSwitchDTO
