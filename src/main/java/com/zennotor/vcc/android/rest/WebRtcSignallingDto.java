/*
 * Carries four strings for one signalling message: a connection direction id, a Type, a Data
 * payload and a peer connection id. All are nullable and stored exactly as set; nothing here
 * parses Data or checks Type. toString prints the four in declaration order, including the full
 * Data string.
 */
package com.zennotor.vcc.android.rest;

/**
 * WebRTC signalling between the client and the media server.
 */
public class WebRtcSignallingDto
{
	private String ConnectionDirectionId;
	private String Type;
	private String Data;
	private String RtcPeerConnectionId;

	public String getConnectionDirectionId()
	{
		return this.ConnectionDirectionId;
	}

	public void setConnectionDirectionId(String value)
	{
		this.ConnectionDirectionId = value;
	}

	public String getType()
	{
		return this.Type;
	}

	public void setType(String value)
	{
		this.Type = value;
	}

	public String getData()
	{
		return this.Data;
	}

	public void setData(String value)
	{
		this.Data = value;
	}

	public String getRtcPeerConnectionId()
	{
		return this.RtcPeerConnectionId;
	}

	public void setRtcPeerConnectionId(String value)
	{
		this.RtcPeerConnectionId = value;
	}

	public String toString()
	{
		return "WebRtcSignallingDto: [ConnectionDirectionId: " + this.ConnectionDirectionId + ", Type: " + this.Type + ", Data: " + this.Data + ", RtcPeerConnectionId: " + this.RtcPeerConnectionId + "]";
	}

} //WebRtcSignallingDto
