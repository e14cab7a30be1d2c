package com.zennotor.vcc.android.rest;

/**
 * Asks for the customer's last chat survey.
 */
public class GetSurveyForCustomerRequest
{
	private String PartyId;

	public String getPartyId()
	{
		return this.PartyId;
	}

	public void setPartyId(String value)
	{
		this.PartyId = value;
	}

	public String toString()
	{
		return "GetSurveyForCustomerRequest: [PartyId: " + this.PartyId + "]";
	}

} //GetSurveyForCustomerRequest
