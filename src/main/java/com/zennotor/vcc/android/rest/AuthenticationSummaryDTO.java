/*
 * Mutable bean of a status plus two strings that the server fills in. Every field is null until it
 * is set.
 */
package com.zennotor.vcc.android.rest;

/**
 * Callback argument: the result of the customer's authentication.
 */
public class AuthenticationSummaryDTO
{
	/**
	 * Held as the given object; callers should check it for null before reading the name fields.
	 */
	private IntegrationRequestStatus Status;
	private String FullName;
	private String ClientEntityID;

	public IntegrationRequestStatus getStatus()
	{
		return this.Status;
	}

	public void setStatus(IntegrationRequestStatus value)
	{
		this.Status = value;
	}

	public String getFullName()
	{
		return this.FullName;
	}

	public void setFullName(String value)
	{
		this.FullName = value;
	}

	public String getClientEntityID()
	{
		return this.ClientEntityID;
	}

	public void setClientEntityID(String value)
	{
		this.ClientEntityID = value;
	}

	/**
	 * Prints all three fields, with Status shown through its own toString.
	 */
	public String toString()
	{
		return "AuthenticationSummaryDTO: [Status: " + this.Status + ", FullName: " + this.FullName + ", ClientEntityID: " + this.ClientEntityID + "]";
	}

} //AuthenticationSummaryDTO
