/*
 * Carries an allow flag, the requested InteractionType and the ChangeInteractionTypeReason.
 */
package com.zennotor.vcc.android.rest;

/**
 * The customer's answer to the agent's request to change the interaction type.
 */
public class InteractionTypeChangePermissionDecisionRequest
{
	/**
	 * Boxed Boolean; while it is null, neither an allow nor a deny is recorded in this object.
	 */
	private Boolean Allow;
	private InteractionType NewInteractionType;
	private ChangeInteractionTypeReason ChangeReason;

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

	public ChangeInteractionTypeReason getChangeReason()
	{
		return this.ChangeReason;
	}

	public void setChangeReason(ChangeInteractionTypeReason value)
	{
		this.ChangeReason = value;
	}

	public String toString()
	{
		// All three fields print, unset ones as "null".
		return "InteractionTypeChangePermissionDecisionRequest: [Allow: " + this.Allow + ", NewInteractionType: " + this.NewInteractionType + ", ChangeReason: " + this.ChangeReason + "]";
	}

} //InteractionTypeChangePermissionDecisionRequest
