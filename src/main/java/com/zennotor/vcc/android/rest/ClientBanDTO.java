/*
 * Plain holder for a ban callback: two strings with getters, setters and a toString that prints
 * both, with a null field shown as "null".
 */
package com.zennotor.vcc.android.rest;

/**
 * Callback argument: the customer is banned.
 */
public class ClientBanDTO
{
	private String Identifier;
	private String Reason;

	public String getIdentifier()
	{
		return this.Identifier;
	}

	public void setIdentifier(String value)
	{
		this.Identifier = value;
	}

	public String getReason()
	{
		return this.Reason;
	}

	public void setReason(String value)
	{
		this.Reason = value;
	}

	public String toString()
	{
		// String concatenation turns a null field into the text "null", so this never throws on an
		// unset field.
		return "ClientBanDTO: [Identifier: " + this.Identifier + ", Reason: " + this.Reason + "]";
	}

} //ClientBanDTO
