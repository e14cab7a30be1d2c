/*
 * Request data with a single DataConfirmation result; it has getters, setters and toString only.
 */
package com.zennotor.vcc.android.rest;

/**
 * The customer's confirmation of the data shown.
 */
public class ConfirmDataStepCompleteData
{
	private DataConfirmation Result;

	public DataConfirmation getResult()
	{
		return this.Result;
	}

	public void setResult(DataConfirmation value)
	{
		this.Result = value;
	}

	public String toString()
	{
		return "ConfirmDataStepCompleteData: [Result: " + this.Result + "]";
	}

} //ConfirmDataStepCompleteData
