/*
 * Describes one party by its public id, display name and role.
 * RoomActivePartiesCollectionChangedDto uses this type for the party whose membership in the room
 * changed.
 */
package com.zennotor.vcc.android.rest;

/**
 * A party of the interaction: its public id, display name and role.
 */
public class Participant
{
	private String PartyPublicId;
	private String DisplayName;
	private PartyRole Role;

	public String getPartyPublicId()
	{
		return this.PartyPublicId;
	}

	public void setPartyPublicId(String value)
	{
		this.PartyPublicId = value;
	}

	public String getDisplayName()
	{
		return this.DisplayName;
	}

	public void setDisplayName(String value)
	{
		this.DisplayName = value;
	}

	public PartyRole getRole()
	{
		return this.Role;
	}

	public void setRole(PartyRole value)
	{
		this.Role = value;
	}

	public String toString()
	{
		// Each field is concatenated as it is, so a role or name that was never set appears as
		// null.
		return "Participant: [PartyPublicId: " + this.PartyPublicId + ", DisplayName: " + this.DisplayName + ", Role: " + this.Role + "]";
	}

} //Participant
