package com.zennotor.vcc.android.rest;

/**
 * Tells whether the client's media channels have issues.
 */
public class CommunicationChannelIssuesDto
{
	private Boolean IsResolved;

	public Boolean getIsResolved()
	{
		return this.IsResolved;
	}

	public void setIsResolved(Boolean value)
	{
		this.IsResolved = value;
	}

	public String toString()
	{
		return "CommunicationChannelIssuesDto: [IsResolved: " + this.IsResolved + "]";
	}

} //CommunicationChannelIssuesDto
