/*
 * Reports one change to the room's active parties: the kind of change and the Participant it
 * concerns. Both values are null until their setters run.
 */
package com.zennotor.vcc.android.rest;

/**
 * Callback argument: a party joined or left the room.
 */
public class RoomActivePartiesCollectionChangedDto
{
	private RoomActivePartiesCollectionChangeType ChangeType;
	/**
	 * Refers to the same Participant object that was set here. No copy is made.
	 */
	private Participant ChangedParty;

	public RoomActivePartiesCollectionChangeType getChangeType()
	{
		return this.ChangeType;
	}

	public void setChangeType(RoomActivePartiesCollectionChangeType value)
	{
		this.ChangeType = value;
	}

	public Participant getChangedParty()
	{
		return this.ChangedParty;
	}

	public void setChangedParty(Participant value)
	{
		this.ChangedParty = value;
	}

	public String toString()
	{
		return "RoomActivePartiesCollectionChangedDto: [ChangeType: " + this.ChangeType + ", ChangedParty: " + this.ChangedParty + "]";
	}

} //RoomActivePartiesCollectionChangedDto
