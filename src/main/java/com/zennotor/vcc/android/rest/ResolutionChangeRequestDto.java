/*
 * Pairs a requested Resolution with the connection direction it applies to.
 */
package com.zennotor.vcc.android.rest;

/**
 * Asks for another video resolution on a connection.
 */
public class ResolutionChangeRequestDto
{
	/**
	 * The field has the same name as its type. Its getter and setter pass the Resolution object by
	 * reference.
	 */
	private Resolution Resolution;
	private ConnectionDirectionInfo DirectionInfo;

	public Resolution getResolution()
	{
		return this.Resolution;
	}

	public void setResolution(Resolution value)
	{
		this.Resolution = value;
	}

	public ConnectionDirectionInfo getDirectionInfo()
	{
		return this.DirectionInfo;
	}

	public void setDirectionInfo(ConnectionDirectionInfo value)
	{
		this.DirectionInfo = value;
	}

	public String toString()
	{
		return "ResolutionChangeRequestDto: [Resolution: " + this.Resolution + ", DirectionInfo: " + this.DirectionInfo + "]";
	}

} //ResolutionChangeRequestDto
