/*
 * Wraps the id of the meeting to look up.
 */
package com.zennotor.vcc.android.rest;

/**
 * Asks for the customer's scheduled meeting.
 */
public class MeetingManagementInfoRequest
{
	/**
	 * Null until set; no check is made here.
	 */
	private String MeetingId;

	public String getMeetingId()
	{
		return this.MeetingId;
	}

	public void setMeetingId(String value)
	{
		this.MeetingId = value;
	}

	public String toString()
	{
		return "MeetingManagementInfoRequest: [MeetingId: " + this.MeetingId + "]";
	}

} //MeetingManagementInfoRequest
