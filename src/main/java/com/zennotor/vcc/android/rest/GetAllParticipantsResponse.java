/*
 * Holds the parties as a Participant array that is stored and returned without copying. toString
 * prints each element through Arrays.toString, and prints null when the array was never set.
 */
package com.zennotor.vcc.android.rest;

/**
 * All parties of the interaction (ParticipantsInfo/GetAllParticipants).
 */
public class GetAllParticipantsResponse
{
	private Participant[] AllParticipants;

	public Participant[] getAllParticipants()
	{
		return this.AllParticipants;
	}

	public void setAllParticipants(Participant[] value)
	{
		this.AllParticipants = value;
	}

	public String toString()
	{
		return "GetAllParticipantsResponse: [AllParticipants: " + java.util.Arrays.toString(this.AllParticipants) + "]";
	}

} //GetAllParticipantsResponse
