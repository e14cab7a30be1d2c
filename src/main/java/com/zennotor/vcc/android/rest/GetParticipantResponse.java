/*
 * Wraps one Participant in a bean with a plain getter and setter. It is null until set, and
 * toString prints it through Participant's own toString.
 */
package com.zennotor.vcc.android.rest;

/**
 * One party of the interaction.
 */
public class GetParticipantResponse
{
	private Participant Participant;

	public Participant getParticipant()
	{
		return this.Participant;
	}

	public void setParticipant(Participant value)
	{
		this.Participant = value;
	}

	public String toString()
	{
		return "GetParticipantResponse: [Participant: " + this.Participant + "]";
	}

} //GetParticipantResponse
