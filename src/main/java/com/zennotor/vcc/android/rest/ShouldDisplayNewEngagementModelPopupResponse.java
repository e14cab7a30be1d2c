/*
 * Carries one flag from a response saying whether the new engagement model popup should be shown,
 * with a getter, a setter and a toString.
 */
package com.zennotor.vcc.android.rest;

public class ShouldDisplayNewEngagementModelPopupResponse
{
	/**
	 * The flag is boxed, so it stays null when no value was set.
	 */
	private Boolean ShouldDisplayNewEngagementModelPopup;

	public Boolean getShouldDisplayNewEngagementModelPopup()
	{
		return this.ShouldDisplayNewEngagementModelPopup;
	}

	public void setShouldDisplayNewEngagementModelPopup(Boolean value)
	{
		this.ShouldDisplayNewEngagementModelPopup = value;
	}

	public String toString()
	{
		return "ShouldDisplayNewEngagementModelPopupResponse: [ShouldDisplayNewEngagementModelPopup: " + this.ShouldDisplayNewEngagementModelPopup + "]";
	}

} //ShouldDisplayNewEngagementModelPopupResponse
