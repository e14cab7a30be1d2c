/*
 * Holds four string keys for an avatar lookup in a plain bean whose getters and setters do no
 * checks, so any field may be null. DownloadConsultantAvatarRequest and
 * DownloadPublicAvatarRequest extend it without adding members, so all three share these fields
 * and this toString.
 */
package com.zennotor.vcc.android.rest;

/**
 * Asks for an avatar image by directory and identifier.
 */
public class DownloadAvatarRequest
{
	private String DirectoryName;
	private String Identifier;
	/**
	 * AgentPublicId and PartyPublicId are independent of each other, and nothing requires either
	 * one to be set.
	 */
	private String AgentPublicId;
	private String PartyPublicId;

	public String getDirectoryName()
	{
		return this.DirectoryName;
	}

	public void setDirectoryName(String value)
	{
		this.DirectoryName = value;
	}

	public String getIdentifier()
	{
		return this.Identifier;
	}

	public void setIdentifier(String value)
	{
		this.Identifier = value;
	}

	public String getAgentPublicId()
	{
		return this.AgentPublicId;
	}

	public void setAgentPublicId(String value)
	{
		this.AgentPublicId = value;
	}

	public String getPartyPublicId()
	{
		return this.PartyPublicId;
	}

	public void setPartyPublicId(String value)
	{
		this.PartyPublicId = value;
	}

	public String toString()
	{
		return "DownloadAvatarRequest: [DirectoryName: " + this.DirectoryName + ", Identifier: " + this.Identifier + ", AgentPublicId: " + this.AgentPublicId + ", PartyPublicId: " + this.PartyPublicId + "]";
	}

} //DownloadAvatarRequest
