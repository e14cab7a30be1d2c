/*
 * Wraps the array of client data items. The getter and setter hand over the same array reference
 * with no copy, so a change to an element made through one is seen by the other.
 */
package com.zennotor.vcc.android.rest;

/**
 * The customer's data shown in the online legitimation.
 */
public class OnlineLegitimationClientDataMapped
{
	private OnlineLegitimationClientDataItem[] Data;

	public OnlineLegitimationClientDataItem[] getData()
	{
		return this.Data;
	}

	public void setData(OnlineLegitimationClientDataItem[] value)
	{
		this.Data = value;
	}

	public String toString()
	{
		// Arrays.toString prints each item through its own toString, or prints null when no array
		// was set.
		return "OnlineLegitimationClientDataMapped: [Data: " + java.util.Arrays.toString(this.Data) + "]";
	}

} //OnlineLegitimationClientDataMapped
