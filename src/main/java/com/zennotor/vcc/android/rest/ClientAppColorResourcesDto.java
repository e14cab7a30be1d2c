/*
 * Mutable wrapper around one map, which is stored and returned by reference.
 */
package com.zennotor.vcc.android.rest;

import java.util.Map;

/**
 * Branding colours keyed by resource name (Branding/GetClientAppColors).
 */
public class ClientAppColorResourcesDto
{
	/**
	 * Values are typed Object, so readers must check their type before casting.
	 */
	private Map<String, Object> Entries;

	public Map<String, Object> getEntries()
	{
		return this.Entries;
	}

	public void setEntries(Map<String, Object> value)
	{
		this.Entries = value;
	}

	public String toString()
	{
		return "ClientAppColorResourcesDto: [Entries: " + this.Entries + "]";
	}

} //ClientAppColorResourcesDto
