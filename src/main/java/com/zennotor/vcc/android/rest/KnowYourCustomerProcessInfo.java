package com.zennotor.vcc.android.rest;

/**
 * The know-your-customer process data of a process info response.
 */
public class KnowYourCustomerProcessInfo
{
	private String ProposalId;

	public String getProposalId()
	{
		return this.ProposalId;
	}

	public void setProposalId(String value)
	{
		this.ProposalId = value;
	}

	public String toString()
	{
		return "KnowYourCustomerProcessInfo: [ProposalId: " + this.ProposalId + "]";
	}

} //KnowYourCustomerProcessInfo
