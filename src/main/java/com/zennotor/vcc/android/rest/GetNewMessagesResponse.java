/*
 * Holds the items as a ChatHistoryItemDto array that is returned as stored. An unset array is
 * null, and toString then prints "NewestItems: null".
 */
package com.zennotor.vcc.android.rest;

/**
 * Chat messages newer than the last one known.
 */
public class GetNewMessagesResponse
{
	private ChatHistoryItemDto[] NewestItems;

	public ChatHistoryItemDto[] getNewestItems()
	{
		return this.NewestItems;
	}

	public void setNewestItems(ChatHistoryItemDto[] value)
	{
		this.NewestItems = value;
	}

	public String toString()
	{
		return "GetNewMessagesResponse: [NewestItems: " + java.util.Arrays.toString(this.NewestItems) + "]";
	}

} //GetNewMessagesResponse
