/*
 * Holds an invitation's InvitationInfoState, token, agent display name and expiration date.
 */
package com.zennotor.vcc.android.rest;

/**
 * The screen-sharing invitation of the session.
 */
public class InvitationInfoDto
{
	private InvitationInfoState State;
	private String Token;
	private String AgentDisplayName;
	/**
	 * A mutable java.util.Date; the getter returns this same instance, so changes made by a caller
	 * alter this object.
	 */
	private java.util.Date ExpirationDate;

	public InvitationInfoState getState()
	{
		return this.State;
	}

	public void setState(InvitationInfoState value)
	{
		this.State = value;
	}

	public String getToken()
	{
		return this.Token;
	}

	public void setToken(String value)
	{
		this.Token = value;
	}

	public String getAgentDisplayName()
	{
		return this.AgentDisplayName;
	}

	public void setAgentDisplayName(String value)
	{
		this.AgentDisplayName = value;
	}

	public java.util.Date getExpirationDate()
	{
		return this.ExpirationDate;
	}

	public void setExpirationDate(java.util.Date value)
	{
		this.ExpirationDate = value;
	}

	public String toString()
	{
		// ExpirationDate is left out, while Token is printed in full.
		return "InvitationInfoDto: [State: " + this.State + ", Token: " + this.Token + ", AgentDisplayName: " + this.AgentDisplayName + "]";
	}

} //InvitationInfoDto
