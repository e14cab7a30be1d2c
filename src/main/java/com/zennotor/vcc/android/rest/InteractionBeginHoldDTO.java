package com.zennotor.vcc.android.rest;

/**
 * Callback argument: the agent put the interaction on hold.
 */
public class InteractionBeginHoldDTO
{
	private String Reason;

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
		return "InteractionBeginHoldDTO: [Reason: " + this.Reason + "]";
	}

} //InteractionBeginHoldDTO
