package com.zennotor.vcc.android.rest;

/**
 * The customer's answer to starting the online legitimation.
 */
public class StartOlpAgreementDTO
{
	private Boolean OlpAgreement;

	public Boolean getOlpAgreement()
	{
		return this.OlpAgreement;
	}

	public void setOlpAgreement(Boolean value)
	{
		this.OlpAgreement = value;
	}

	public String toString()
	{
		return "StartOlpAgreementDTO: [OlpAgreement: " + this.OlpAgreement + "]";
	}

} //StartOlpAgreementDTO
