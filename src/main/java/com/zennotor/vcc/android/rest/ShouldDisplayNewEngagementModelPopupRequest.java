package com.zennotor.vcc.android.rest;

/**
 * Asks whether to show the new engagement model popup.
 */
public class ShouldDisplayNewEngagementModelPopupRequest
{
	private RMEngagementModelTab Tab;

	public RMEngagementModelTab getTab()
	{
		return this.Tab;
	}

	public void setTab(RMEngagementModelTab value)
	{
		this.Tab = value;
	}

	public String toString()
	{
		return "ShouldDisplayNewEngagementModelPopupRequest: [Tab: " + this.Tab + "]";
	}

} //ShouldDisplayNewEngagementModelPopupRequest
