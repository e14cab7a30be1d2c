/*
 * Holds one labelled field of customer data as three strings. OnlineLegitimationClientDataMapped
 * collects these items in an array, and each field stays null until its setter runs.
 */
package com.zennotor.vcc.android.rest;

/**
 * One field of the customer's data shown in the online legitimation.
 */
public class OnlineLegitimationClientDataItem
{
	private String FieldLabel;
	private String FieldTextKey;
	private String FieldValue;

	public String getFieldLabel()
	{
		return this.FieldLabel;
	}

	public void setFieldLabel(String value)
	{
		this.FieldLabel = value;
	}

	public String getFieldTextKey()
	{
		return this.FieldTextKey;
	}

	public void setFieldTextKey(String value)
	{
		this.FieldTextKey = value;
	}

	public String getFieldValue()
	{
		return this.FieldValue;
	}

	public void setFieldValue(String value)
	{
		this.FieldValue = value;
	}

	/**
	 * Prints all three fields even when they are unset, so a missing value shows as the text null.
	 */
	public String toString()
	{
		return "OnlineLegitimationClientDataItem: [FieldLabel: " + this.FieldLabel + ", FieldTextKey: " + this.FieldTextKey + ", FieldValue: " + this.FieldValue + "]";
	}

} //OnlineLegitimationClientDataItem
