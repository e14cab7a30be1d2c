/*
 * Pairs a name with a type, both plain strings with no checks. With Name set to id and Type unset,
 * toString prints "FieldInfo: [Name: id, Type: null]".
 */
package com.zennotor.vcc.android.rest;

/**
 * A field of an identification step.
 */
public class FieldInfo
{
	private String Name;
	private String Type;

	public String getName()
	{
		return this.Name;
	}

	public void setName(String value)
	{
		this.Name = value;
	}

	public String getType()
	{
		return this.Type;
	}

	public void setType(String value)
	{
		this.Type = value;
	}

	public String toString()
	{
		return "FieldInfo: [Name: " + this.Name + ", Type: " + this.Type + "]";
	}

} //FieldInfo
