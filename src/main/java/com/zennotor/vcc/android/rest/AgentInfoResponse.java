/*
 * Wraps a single AgentInfo, which is null until it is set, and prints it through AgentInfo's own
 * toString.
 */
package com.zennotor.vcc.android.rest;

/**
 * Answer of AgentInfo/GetAgentInfo.
 */
public class AgentInfoResponse
{
	/**
	 * Within this class, the name AgentInfo used as an expression means this field, not the type.
	 */
	private AgentInfo AgentInfo;

	public AgentInfo getAgentInfo()
	{
		return this.AgentInfo;
	}

	public void setAgentInfo(AgentInfo value)
	{
		this.AgentInfo = value;
	}

	public String toString()
	{
		return "AgentInfoResponse: [AgentInfo: " + this.AgentInfo + "]";
	}

} //AgentInfoResponse
