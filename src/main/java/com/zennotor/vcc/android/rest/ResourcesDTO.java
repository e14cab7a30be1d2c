/*
 * Holds text resources as a string-to-string map. The getter returns the stored map itself, so any
 * edit to it changes this object, and a null map prints as null.
 */
package com.zennotor.vcc.android.rest;

import java.util.Map;

/**
 * Text resources keyed by key value (Configuration/GetClientTextResources).
 */
public class ResourcesDTO
{
	private Map<String, String> Entries;

	public Map<String, String> getEntries()
	{
		return this.Entries;
	}

	public void setEntries(Map<String, String> value)
	{
		this.Entries = value;
	}

	public String toString()
	{
		return "ResourcesDTO: [Entries: " + this.Entries + "]";
	}

} //ResourcesDTO
