package com.zennotor.vcc.android.rest;

/**
 * Callback argument telling whether the agent's screen-sharing start notification is shown.
 */
public class AgentScreenSharingStartNotificationChangedInfo
{
	private Boolean IsNotificationEnabled;

	public Boolean getIsNotificationEnabled()
	{
		return this.IsNotificationEnabled;
	}

	public void setIsNotificationEnabled(Boolean value)
	{
		this.IsNotificationEnabled = value;
	}

	public String toString()
	{
		return "AgentScreenSharingStartNotificationChangedInfo: [IsNotificationEnabled: " + this.IsNotificationEnabled + "]";
	}

} //AgentScreenSharingStartNotificationChangedInfo
