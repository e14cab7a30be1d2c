/*
 * Adds one StreamState to BaseDTOControlFrame. Its toString prints only that state and no fields
 * of the base class.
 */
package com.zennotor.vcc.android.rest;

/**
 * Control message: a stream's state changed.
 */
public class StreamStateChangedDTO extends BaseDTOControlFrame
{
	private StreamState State;

	public StreamState getState()
	{
		return this.State;
	}

	public void setState(StreamState value)
	{
		this.State = value;
	}

	public String toString()
	{
		return "StreamStateChangedDTO: [State: " + this.State + "]";
	}

} //StreamStateChangedDTO
