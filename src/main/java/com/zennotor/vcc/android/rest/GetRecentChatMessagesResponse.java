/*
 * Wraps one array of ChatHistoryItemDto values.
 */
package com.zennotor.vcc.android.rest;

/**
 * The most recent chat messages.
 */
public class GetRecentChatMessagesResponse
{
	private ChatHistoryItemDto[] ChatHistoryItems;

	/**
	 * Returns the stored array itself, so changes a caller makes to its elements show in this
	 * object too.
	 */
	public ChatHistoryItemDto[] getChatHistoryItems()
	{
		return this.ChatHistoryItems;
	}

	public void setChatHistoryItems(ChatHistoryItemDto[] value)
	{
		this.ChatHistoryItems = value;
	}

	public String toString()
	{
		return "GetRecentChatMessagesResponse: [ChatHistoryItems: " + java.util.Arrays.toString(this.ChatHistoryItems) + "]";
	}

} //GetRecentChatMessagesResponse
