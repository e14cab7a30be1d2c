/*
 * Holds a PartyRole, a thematic group name and a party id as three independent bean properties.
 * Nothing checks or combines them, so any of them may be null.
 */
package com.zennotor.vcc.android.rest;

/**
 * Asks for the survey for the party.
 */
public class GetCurrentSurveyRequestDTO
{
	private PartyRole TargetRole;
	private String ThematicGroupName;
	private String PartyId;

	public PartyRole getTargetRole()
	{
		return this.TargetRole;
	}

	public void setTargetRole(PartyRole value)
	{
		this.TargetRole = value;
	}

	public String getThematicGroupName()
	{
		return this.ThematicGroupName;
	}

	public void setThematicGroupName(String value)
	{
		this.ThematicGroupName = value;
	}

	public String getPartyId()
	{
		return this.PartyId;
	}

	public void setPartyId(String value)
	{
		this.PartyId = value;
	}

	/**
	 * Prints the three fields in declaration order, for example "TargetRole: null,
	 * ThematicGroupName: g, PartyId: p".
	 */
	public String toString()
	{
		return "GetCurrentSurveyRequestDTO: [TargetRole: " + this.TargetRole + ", ThematicGroupName: " + this.ThematicGroupName + ", PartyId: " + this.PartyId + "]";
	}

} //GetCurrentSurveyRequestDTO
