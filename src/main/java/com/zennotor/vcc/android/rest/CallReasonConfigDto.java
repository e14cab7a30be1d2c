/*
 * Mutable pair of an on/off flag and the list of reasons to offer.
 */
package com.zennotor.vcc.android.rest;

/**
 * Call reasons the customer may choose from.
 */
public class CallReasonConfigDto
{
	private Boolean IsEnabled;
	/**
	 * Stored and returned by reference. A null array prints as null and an empty one as [], so the
	 * two cases stay distinguishable in logs.
	 */
	private String[] CallReasons;

	public Boolean getIsEnabled()
	{
		return this.IsEnabled;
	}

	public void setIsEnabled(Boolean value)
	{
		this.IsEnabled = value;
	}

	public String[] getCallReasons()
	{
		return this.CallReasons;
	}

	public void setCallReasons(String[] value)
	{
		this.CallReasons = value;
	}

	public String toString()
	{
		return "CallReasonConfigDto: [IsEnabled: " + this.IsEnabled + ", CallReasons: " + java.util.Arrays.toString(this.CallReasons) + "]";
	}

} //CallReasonConfigDto
