/*
 * Mutable pair of the new interaction type and the reason for the change, both null until set.
 */
package com.zennotor.vcc.android.rest;

/**
 * Callback argument: the agent changes (or asks to change) the interaction type.
 */
public class ChangeInteractionTypeDTO
{
	private InteractionType NewInteractionType;
	/**
	 * Held as the given object and printed through its own toString.
	 */
	private ChangeInteractionTypeReason ChangeReason;

	public InteractionType getNewInteractionType()
	{
		return this.NewInteractionType;
	}

	public void setNewInteractionType(InteractionType value)
	{
		this.NewInteractionType = value;
	}

	public ChangeInteractionTypeReason getChangeReason()
	{
		return this.ChangeReason;
	}

	public void setChangeReason(ChangeInteractionTypeReason value)
	{
		this.ChangeReason = value;
	}

	/**
	 * Prints both fields; a missing field appears as null.
	 */
	public String toString()
	{
		return "ChangeInteractionTypeDTO: [NewInteractionType: " + this.NewInteractionType + ", ChangeReason: " + this.ChangeReason + "]";
	}

} //ChangeInteractionTypeDTO
