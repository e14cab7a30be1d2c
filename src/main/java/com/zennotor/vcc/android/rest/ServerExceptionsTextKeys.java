package com.zennotor.vcc.android.rest;

/**
 * Text-resource keys of the server's error codes; id is both the error code the server returns and
 * the key of its text.
 */
public enum ServerExceptionsTextKeys
{
	SessionExpiredError("SessionExpiredError");

	private final String id;

	ServerExceptionsTextKeys(String id)
	{
		this.id = id;
	}

	public String getId()
	{
		return id;
	}
}
