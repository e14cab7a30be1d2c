package com.zennotor.vcc.android.rest;

/**
 * The code the customer enters to authorize an operation.
 */
public class AuthorizeOperationRequest
{
	private String CodeValue;

	public String getCodeValue()
	{
		return this.CodeValue;
	}

	public void setCodeValue(String value)
	{
		this.CodeValue = value;
	}

	public String toString()
	{
		return "AuthorizeOperationRequest: [CodeValue: " + this.CodeValue + "]";
	}

} //AuthorizeOperationRequest
