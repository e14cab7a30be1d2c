/*
 * Plain holder carrying a ClientWindowState and a ClientWindowAppState side by side, with getters,
 * setters and a toString.
 */
package com.zennotor.vcc.android.rest;

/**
 * The client's window or application state.
 */
public class ClientWindowStateChangeDto
{
	/**
	 * The two fields are set independently; nothing ties them together, so either may be null
	 * while the other is set.
	 */
	private ClientWindowState State;
	private ClientWindowAppState AppState;

	public ClientWindowState getState()
	{
		return this.State;
	}

	public void setState(ClientWindowState value)
	{
		this.State = value;
	}

	public ClientWindowAppState getAppState()
	{
		return this.AppState;
	}

	public void setAppState(ClientWindowAppState value)
	{
		this.AppState = value;
	}

	public String toString()
	{
		return "ClientWindowStateChangeDto: [State: " + this.State + ", AppState: " + this.AppState + "]";
	}

} //ClientWindowStateChangeDto
