/*
 * Pairs a result string with a message as two plain, unchecked bean properties. Both are null
 * until set, and toString prints each one as is, for example "Result: x, Message: null".
 */
package com.zennotor.vcc.android.rest;

/**
 * Callback argument: the result of a document verification.
 */
public class DocumentSecurityVerificationResultLog
{
	private String Result;
	private String Message;

	public String getResult()
	{
		return this.Result;
	}

	public void setResult(String value)
	{
		this.Result = value;
	}

	public String getMessage()
	{
		return this.Message;
	}

	public void setMessage(String value)
	{
		this.Message = value;
	}

	public String toString()
	{
		return "DocumentSecurityVerificationResultLog: [Result: " + this.Result + ", Message: " + this.Message + "]";
	}

} //DocumentSecurityVerificationResultLog
