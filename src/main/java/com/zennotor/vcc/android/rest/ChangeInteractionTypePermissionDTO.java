package com.zennotor.vcc.android.rest;

/**
 * Callback argument: the agent's decision on the customer's request to change the interaction type.
 */
public class ChangeInteractionTypePermissionDTO
{
	private Boolean Allow;
	private InteractionType NewInteractionType;

	public Boolean getAllow()
	{
		return this.Allow;
	}

	public void setAllow(Boolean value)
	{
		this.Allow = value;
	}

	public InteractionType getNewInteractionType()
	{
		return this.NewInteractionType;
	}

	public void setNewInteractionType(InteractionType value)
	{
		this.NewInteractionType = value;
	}

	public String toString()
	{
		return "ChangeInteractionTypePermissionDTO: [Allow: " + this.Allow + ", NewInteractionType: " + this.NewInteractionType + "]";
	}

} //ChangeInteractionTypePermissionDTO
