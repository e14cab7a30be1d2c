/*
 * Carries a show flag and the customer's data as one string. ShowData is a boxed Boolean, so it is
 * null until set, and unboxing it while null throws NullPointerException.
 */
package com.zennotor.vcc.android.rest;

/**
 * Callback argument: the customer's data to confirm.
 */
public class OnlineLegitimationConfirmDataDto
{
	private Boolean ShowData;
	/**
	 * A single string, not the item array that OnlineLegitimationClientDataMapped holds.
	 */
	private String ClientData;

	public Boolean getShowData()
	{
		return this.ShowData;
	}

	public void setShowData(Boolean value)
	{
		this.ShowData = value;
	}

	public String getClientData()
	{
		return this.ClientData;
	}

	public void setClientData(String value)
	{
		this.ClientData = value;
	}

	public String toString()
	{
		return "OnlineLegitimationConfirmDataDto: [ShowData: " + this.ShowData + ", ClientData: " + this.ClientData + "]";
	}

} //OnlineLegitimationConfirmDataDto
