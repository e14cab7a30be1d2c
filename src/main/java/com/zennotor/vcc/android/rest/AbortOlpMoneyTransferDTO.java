package com.zennotor.vcc.android.rest;

/**
 * The account the agent asks the customer to transfer money from instead of finishing the online legitimation.
 */
public class AbortOlpMoneyTransferDTO
{
	private String Prefix;
	private String AccountNumber;

	public String getPrefix()
	{
		return this.Prefix;
	}

	public void setPrefix(String value)
	{
		this.Prefix = value;
	}

	public String getAccountNumber()
	{
		return this.AccountNumber;
	}

	public void setAccountNumber(String value)
	{
		this.AccountNumber = value;
	}

	public String toString()
	{
		return "AbortOlpMoneyTransferDTO: [Prefix: " + this.Prefix + ", AccountNumber: " + this.AccountNumber + "]";
	}

} //AbortOlpMoneyTransferDTO
