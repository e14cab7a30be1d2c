/*
 * Pairs a message code with a map of string parameters.
 */
package com.zennotor.vcc.android.rest;

import java.util.Map;

/**
 * A message code and its parameters.
 */
public class MessageInfo
{
	private String MessageCode;
	/**
	 * The getter returns the stored map itself, so a caller's puts change this object.
	 */
	private Map<String, String> Parameters;

	public String getMessageCode()
	{
		return this.MessageCode;
	}

	public void setMessageCode(String value)
	{
		this.MessageCode = value;
	}

	public Map<String, String> getParameters()
	{
		return this.Parameters;
	}

	public void setParameters(Map<String, String> value)
	{
		this.Parameters = value;
	}

	public String toString()
	{
		// The map prints through its own toString, or as "null" when unset.
		return "MessageInfo: [MessageCode: " + this.MessageCode + ", Parameters: " + this.Parameters + "]";
	}

} //MessageInfo
