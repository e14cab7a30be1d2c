package com.zennotor.vcc.android.rest;

/**
 * Callback argument: the agent asks the customer to authorize an operation.
 */
public class OperationAuthorizationRequestDTO
{
	private AuthorizationType AuthType;

	public AuthorizationType getAuthType()
	{
		return this.AuthType;
	}

	public void setAuthType(AuthorizationType value)
	{
		this.AuthType = value;
	}

	public String toString()
	{
		return "OperationAuthorizationRequestDTO: [AuthType: " + this.AuthType + "]";
	}

} //OperationAuthorizationRequestDTO
