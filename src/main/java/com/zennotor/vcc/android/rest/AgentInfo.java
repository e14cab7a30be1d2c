/*
 * Mutable bean of three fields set through setters and read through getters; toString prints all
 * three.
 */
package com.zennotor.vcc.android.rest;

/**
 * The agent's display name, state and whether the call came directly to them.
 */
public class AgentInfo
{
	private String DisplayName;
	private AgentState State;
	/**
	 * The boxed Boolean stays null until the setter is called, so callers that unbox it need to
	 * handle the absent case.
	 */
	private Boolean IsDirectCall;

	public String getDisplayName()
	{
		return this.DisplayName;
	}

	public void setDisplayName(String value)
	{
		this.DisplayName = value;
	}

	public AgentState getState()
	{
		return this.State;
	}

	public void setState(AgentState value)
	{
		this.State = value;
	}

	public Boolean getIsDirectCall()
	{
		return this.IsDirectCall;
	}

	public void setIsDirectCall(Boolean value)
	{
		this.IsDirectCall = value;
	}

	public String toString()
	{
		return "AgentInfo: [DisplayName: " + this.DisplayName + ", State: " + this.State + ", IsDirectCall: " + this.IsDirectCall + "]";
	}

} //AgentInfo
