package com.zennotor.vcc.android.rest;

/**
 * Control message: the bandwidth is too low for the stream.
 */
public class InsufficientBandwidthAvailableDTO extends BaseDTOControlFrame
{
	private Integer RequiredBandwidthKbps;

	public Integer getRequiredBandwidthKbps()
	{
		return this.RequiredBandwidthKbps;
	}

	public void setRequiredBandwidthKbps(Integer value)
	{
		this.RequiredBandwidthKbps = value;
	}

	public String toString()
	{
		return "InsufficientBandwidthAvailableDTO: [RequiredBandwidthKbps: " + this.RequiredBandwidthKbps + "]";
	}

} //InsufficientBandwidthAvailableDTO
