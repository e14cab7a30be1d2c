package com.zennotor.vcc.android.rest;

/**
 * Asks whether a banned customer may start an interaction.
 */
public class CanCreateInteractionRequest
{
	private String BanIdentifier;

	public String getBanIdentifier()
	{
		return this.BanIdentifier;
	}

	public void setBanIdentifier(String value)
	{
		this.BanIdentifier = value;
	}

	public String toString()
	{
		return "CanCreateInteractionRequest: [BanIdentifier: " + this.BanIdentifier + "]";
	}

} //CanCreateInteractionRequest
