/*
 * Carries a message count and an external id for a recent-messages query; both stay null until
 * set.
 */
package com.zennotor.vcc.android.rest;

/**
 * Asks for the most recent chat messages.
 */
public class GetRecentChatMessagesRequest
{
	/**
	 * Integer rather than int, so an unset count stays null instead of turning into zero.
	 */
	private Integer Count;
	private String BeforeExternalId;

	public Integer getCount()
	{
		return this.Count;
	}

	public void setCount(Integer value)
	{
		this.Count = value;
	}

	public String getBeforeExternalId()
	{
		return this.BeforeExternalId;
	}

	public void setBeforeExternalId(String value)
	{
		this.BeforeExternalId = value;
	}

	public String toString()
	{
		return "GetRecentChatMessagesRequest: [Count: " + this.Count + ", BeforeExternalId: " + this.BeforeExternalId + "]";
	}

} //GetRecentChatMessagesRequest
