/*
 * Bundles an InteractionStatusCode, a message text and the parties' data as
 * InteractionParticipantsDataDTO.
 */
package com.zennotor.vcc.android.rest;

/**
 * Callback argument: the result of routing the interaction.
 */
public class InteractionInitResult
{
	/**
	 * One of the InteractionStatusCode constants, or null if unset.
	 */
	private InteractionStatusCode StatusCode;
	private String Message;
	private InteractionParticipantsDataDTO ParticipantsData;

	public InteractionStatusCode getStatusCode()
	{
		return this.StatusCode;
	}

	public void setStatusCode(InteractionStatusCode value)
	{
		this.StatusCode = value;
	}

	public String getMessage()
	{
		return this.Message;
	}

	public void setMessage(String value)
	{
		this.Message = value;
	}

	public InteractionParticipantsDataDTO getParticipantsData()
	{
		return this.ParticipantsData;
	}

	public void setParticipantsData(InteractionParticipantsDataDTO value)
	{
		this.ParticipantsData = value;
	}

	public String toString()
	{
		// ParticipantsData is left out of this text; only the status code and message print.
		return "InteractionInitResult: [StatusCode: " + this.StatusCode + ", Message: " + this.Message + "]";
	}

} //InteractionInitResult
