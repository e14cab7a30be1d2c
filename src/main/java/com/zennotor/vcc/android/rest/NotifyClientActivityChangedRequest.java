/*
 * Wraps one ClientActivityChangedState.
 */
package com.zennotor.vcc.android.rest;

/**
 * Tells the customer's activity state.
 */
public class NotifyClientActivityChangedRequest
{
	/**
	 * Null until set; no default state is assigned, and toString then prints "null".
	 */
	private ClientActivityChangedState ClientActivityState;

	public ClientActivityChangedState getClientActivityState()
	{
		return this.ClientActivityState;
	}

	public void setClientActivityState(ClientActivityChangedState value)
	{
		this.ClientActivityState = value;
	}

	public String toString()
	{
		return "NotifyClientActivityChangedRequest: [ClientActivityState: " + this.ClientActivityState + "]";
	}

} //NotifyClientActivityChangedRequest
