/*
 * Holds an array of CallbackDTO values with a getter, a setter and a toString that prints each
 * element.
 */
package com.zennotor.vcc.android.rest;

/**
 * Session callbacks not yet received.
 */
public class GetPendingCallbacksResponse
{
	private CallbackDTO[] PendingCallbacks;

	public CallbackDTO[] getPendingCallbacks()
	{
		return this.PendingCallbacks;
	}

	public void setPendingCallbacks(CallbackDTO[] value)
	{
		this.PendingCallbacks = value;
	}

	public String toString()
	{
		// Arrays.toString prints "null" when no array was set.
		return "GetPendingCallbacksResponse: [PendingCallbacks: " + java.util.Arrays.toString(this.PendingCallbacks) + "]";
	}

} //GetPendingCallbacksResponse
