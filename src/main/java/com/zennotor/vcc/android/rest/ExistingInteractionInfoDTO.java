package com.zennotor.vcc.android.rest;

/**
 * Whether an interaction exists for the session and whether the customer can join it.
 */
public class ExistingInteractionInfoDTO
{
	private Boolean InteractionExists;
	private Boolean CanJoinInteraction;

	public Boolean getInteractionExists()
	{
		return this.InteractionExists;
	}

	public void setInteractionExists(Boolean value)
	{
		this.InteractionExists = value;
	}

	public Boolean getCanJoinInteraction()
	{
		return this.CanJoinInteraction;
	}

	public void setCanJoinInteraction(Boolean value)
	{
		this.CanJoinInteraction = value;
	}

	public String toString()
	{
		return "ExistingInteractionInfoDTO: [InteractionExists: " + this.InteractionExists + ", CanJoinInteraction: " + this.CanJoinInteraction + "]";
	}

} //ExistingInteractionInfoDTO
