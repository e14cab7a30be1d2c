package com.zennotor.vcc.android.rest;

/**
 * Asks to extend the connection to another interaction type.
 */
public class ExtendConnectionPreferenceDTO
{
	private InteractionType InteractionType;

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
		return "ExtendConnectionPreferenceDTO: [InteractionType: " + this.InteractionType + "]";
	}

} //ExtendConnectionPreferenceDTO
