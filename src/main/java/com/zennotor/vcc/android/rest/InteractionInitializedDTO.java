/*
 * Holds a hold-finished flag, the parties' data and the connection's InteractionType.
 */
package com.zennotor.vcc.android.rest;

/**
 * Callback argument: the interaction was initialized.
 */
public class InteractionInitializedDTO
{
	/**
	 * Boxed Boolean, so null means the flag was never set.
	 */
	private Boolean HoldFinished;
	private InteractionParticipantsDataDTO ParticipantsData;
	private InteractionType ConnectionType;

	public InteractionType getConnectionType()
	{
		return this.ConnectionType;
	}

	public void setConnectionType(InteractionType value)
	{
		this.ConnectionType = value;
	}

	public Boolean getHoldFinished()
	{
		return this.HoldFinished;
	}

	public void setHoldFinished(Boolean value)
	{
		this.HoldFinished = value;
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
		// ConnectionType is not printed; only HoldFinished and ParticipantsData are, the latter
		// through its own toString.
		return "InteractionInitializedDTO: [HoldFinished: " + this.HoldFinished + ", ParticipantsData: " + this.ParticipantsData + "]";
	}

} //InteractionInitializedDTO
