/*
 * Holds a meeting's id, MeetingStatus, start and end times, agent display name and a status
 * message key.
 */
package com.zennotor.vcc.android.rest;

import java.util.Date;

/**
 * The customer's scheduled meeting.
 */
public class MeetingManagementInfoResponse
{
	private String MeetingId;
	private MeetingStatus Status;
	/**
	 * StartTime and EndTime are mutable java.util.Date objects returned as stored; nothing here
	 * checks that the start comes before the end.
	 */
	private Date StartTime;
	private Date EndTime;
	private String AgentDisplayName;
	/**
	 * Held as a key string, without any text lookup in this class.
	 */
	private String StatusMessageKey;

	public String getStatusMessageKey()
	{
		return this.StatusMessageKey;
	}

	public void setStatusMessageKey(String value)
	{
		this.StatusMessageKey = value;
	}

	public String getMeetingId()
	{
		return this.MeetingId;
	}

	public void setMeetingId(String value)
	{
		this.MeetingId = value;
	}

	public MeetingStatus getStatus()
	{
		return this.Status;
	}

	public void setStatus(MeetingStatus value)
	{
		this.Status = value;
	}

	public Date getStartTime()
	{
		return this.StartTime;
	}

	public void setStartTime(Date value)
	{
		this.StartTime = value;
	}

	public Date getEndTime()
	{
		return this.EndTime;
	}

	public void setEndTime(Date value)
	{
		this.EndTime = value;
	}

	public String getAgentDisplayName()
	{
		return this.AgentDisplayName;
	}

	public void setAgentDisplayName(String value)
	{
		this.AgentDisplayName = value;
	}

	public String toString()
	{
		// StatusMessageKey is left out of this text; the dates print through Date.toString.
		return "MeetingManagementInfoResponse: [MeetingId: " + this.MeetingId + ", Status: " + this.Status + ", StartTime: " + this.StartTime + ", EndTime: " + this.EndTime + ", AgentDisplayName: " + this.AgentDisplayName + "]";
	}

} //MeetingManagementInfoResponse
