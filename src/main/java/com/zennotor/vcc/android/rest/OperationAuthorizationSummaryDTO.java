/*
 * Holds only the status of an authorization as an IntegrationRequestStatus. It stays null until
 * setStatus runs, and toString prints it unchanged.
 */
package com.zennotor.vcc.android.rest;

/**
 * Callback argument: the result of an authorization.
 */
public class OperationAuthorizationSummaryDTO
{
	private IntegrationRequestStatus Status;

	public IntegrationRequestStatus getStatus()
	{
		return this.Status;
	}

	public void setStatus(IntegrationRequestStatus value)
	{
		this.Status = value;
	}

	public String toString()
	{
		return "OperationAuthorizationSummaryDTO: [Status: " + this.Status + "]";
	}

} //OperationAuthorizationSummaryDTO
