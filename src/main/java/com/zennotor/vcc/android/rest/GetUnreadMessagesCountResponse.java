/*
 * Wraps one count as a boxed Integer.
 */
package com.zennotor.vcc.android.rest;

/**
 * Number of unread chat messages.
 */
public class GetUnreadMessagesCountResponse
{
	private Integer UnreadMessagesCount;

	/**
	 * May return null when no count was set, so unboxing the result into an int would throw
	 * NullPointerException.
	 */
	public Integer getUnreadMessagesCount()
	{
		return this.UnreadMessagesCount;
	}

	public void setUnreadMessagesCount(Integer value)
	{
		this.UnreadMessagesCount = value;
	}

	public String toString()
	{
		return "GetUnreadMessagesCountResponse: [UnreadMessagesCount: " + this.UnreadMessagesCount + "]";
	}

} //GetUnreadMessagesCountResponse
