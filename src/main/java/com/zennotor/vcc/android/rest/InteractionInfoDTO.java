/*
 * Pairs an interaction id with its InteractionType.
 */
package com.zennotor.vcc.android.rest;

/**
 * The interaction part of an interaction summary.
 */
public class InteractionInfoDTO
{
	private String InteractionId;
	private InteractionType InteractionType;

	public String getInteractionId()
	{
		return this.InteractionId;
	}

	public void setInteractionId(String value)
	{
		this.InteractionId = value;
	}

	/**
	 * Returns null until setInteractionType is called, since no default is assigned.
	 */
	public InteractionType getInteractionType()
	{
		return this.InteractionType;
	}

	public void setInteractionType(InteractionType value)
	{
		this.InteractionType = value;
	}

	public String toString()
	{
		// Unset fields print as "null".
		return "InteractionInfoDTO: [InteractionId: " + this.InteractionId + ", InteractionType: " + this.InteractionType + "]";
	}

} //InteractionInfoDTO
