package com.zennotor.vcc.android.rest;

/**
 * The customer's answer to abort the online legitimation process with a money transfer.
 */
public class AbortOlpMoneyTransferAgreementDTO
{
	private Boolean Agreement;

	public Boolean getAgreement()
	{
		return this.Agreement;
	}

	public void setAgreement(Boolean value)
	{
		this.Agreement = value;
	}

	public String toString()
	{
		return "AbortOlpMoneyTransferAgreementDTO: [Agreement: " + this.Agreement + "]";
	}

} //AbortOlpMoneyTransferAgreementDTO
