package com.zennotor.vcc.android.rest;

/**
 * Callback argument: the interaction ends; reasonCode holds a MessageInfo as JSON.
 */
public class InteractionClosingDTO
{
	private String ReasonCode;

	public String getReasonCode()
	{
		return this.ReasonCode;
	}

	public void setReasonCode(String value)
	{
		this.ReasonCode = value;
	}

	public String toString()
	{
		return "InteractionClosingDTO: [ReasonCode: " + this.ReasonCode + "]";
	}

} //InteractionClosingDTO
