/*
 * Request body with one field, the InteractionClosingReason; it has setters, getters and toString
 * only.
 */
package com.zennotor.vcc.android.rest;

/**
 * Ends the interaction (InteractionOperations/Terminate).
 */
public class CloseInteractionRequest
{
	private InteractionClosingReason Reason;

	public InteractionClosingReason getReason()
	{
		return this.Reason;
	}

	public void setReason(InteractionClosingReason value)
	{
		this.Reason = value;
	}

	public String toString()
	{
		return "CloseInteractionRequest: [Reason: " + this.Reason + "]";
	}

} //CloseInteractionRequest
