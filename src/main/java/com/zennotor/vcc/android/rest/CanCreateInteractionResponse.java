/*
 * Mutable pair of a yes/no answer and a CreateSessionResult, both null until set.
 */
package com.zennotor.vcc.android.rest;

/**
 * Whether the customer may start an interaction.
 */
public class CanCreateInteractionResponse
{
	private Boolean CanCreateInteraction;
	private CreateSessionResult Result;

	public Boolean getCanCreateInteraction()
	{
		return this.CanCreateInteraction;
	}

	public void setCanCreateInteraction(Boolean value)
	{
		this.CanCreateInteraction = value;
	}

	public CreateSessionResult getResult()
	{
		return this.Result;
	}

	public void setResult(CreateSessionResult value)
	{
		this.Result = value;
	}

	/**
	 * Prints only CanCreateInteraction; Result does not appear in the text.
	 */
	public String toString()
	{
		return "CanCreateInteractionResponse: [CanCreateInteraction: " + this.CanCreateInteraction + "]";
	}

} //CanCreateInteractionResponse
