package com.zennotor.vcc.android.rest;

/**
 * Messages of a business exception returned by the server.
 */
public class BusinessExceptionMessageInfoContainer
{
	private MessageInfo[] MessageInfos;

	public MessageInfo[] getMessageInfos()
	{
		return this.MessageInfos;
	}

	public void setMessageInfos(MessageInfo[] value)
	{
		this.MessageInfos = value;
	}

	public String toString()
	{
		return "BusinessExceptionMessageInfoContainer: [MessageInfos: " + java.util.Arrays.toString(this.MessageInfos) + "]";
	}

} //BusinessExceptionMessageInfoContainer
