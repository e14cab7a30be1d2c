/*
 * Describes one step button by type, an action string and a content string. Neither string is
 * parsed or checked here, and each field is null until its setter runs.
 */
package com.zennotor.vcc.android.rest;

/**
 * A button of a know-your-customer step: its action and its text.
 */
public class StepButton
{
	private StepButtonType Type;
	private String Action;
	private String Content;

	public StepButtonType getType()
	{
		return this.Type;
	}

	public void setType(StepButtonType value)
	{
		this.Type = value;
	}

	public String getAction()
	{
		return this.Action;
	}

	public void setAction(String value)
	{
		this.Action = value;
	}

	public String getContent()
	{
		return this.Content;
	}

	public void setContent(String value)
	{
		this.Content = value;
	}

	public String toString()
	{
		return "StepButton: [Type: " + this.Type + ", Action: " + this.Action + ", Content: " + this.Content + "]";
	}

} //StepButton
