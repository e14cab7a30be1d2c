/*
 * Holds one nullable Integer count from a response body, with a getter, a setter and a toString
 * for logging.
 */
package com.zennotor.vcc.android.rest;

public class GetUnreadMessagesCountForNewEngagementTabResponse
{
	private java.lang.Integer UnreadMessagesCountForNewEngagementTab;

	public java.lang.Integer getUnreadMessagesCountForNewEngagementTab()
	{
		return UnreadMessagesCountForNewEngagementTab;
	}

	public void setUnreadMessagesCountForNewEngagementTab(java.lang.Integer value)
	{
		UnreadMessagesCountForNewEngagementTab = value;
	}
	
	@Override
	public String toString()
	{
		// Builds the text by concatenation, so a null count prints as the word null instead of
		// failing.
		String returnStr = "";
		returnStr += "GetUnreadMessagesCountForNewEngagementTabResponse: [";
		returnStr += "UnreadMessagesCountForNewEngagementTab: " + UnreadMessagesCountForNewEngagementTab;
		returnStr += "]";

		return returnStr;
	}
}
