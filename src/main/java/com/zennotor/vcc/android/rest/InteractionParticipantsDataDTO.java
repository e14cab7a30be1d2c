/*
 * Holds whether the customer is authenticated, the customer's display name and the consultant's
 * full name.
 */
package com.zennotor.vcc.android.rest;

/**
 * Data of the interaction's parties.
 */
public class InteractionParticipantsDataDTO
{
	/**
	 * Boxed Boolean: true, false, or null when unknown.
	 */
	private Boolean IsCustomerAuthenticated;
	private String CustomerDisplayName;
	private String ConsultantFullName;

	/**
	 * Keeps the Is prefix in the getter name, getIsCustomerAuthenticated, rather than an is-style
	 * accessor.
	 */
	public Boolean getIsCustomerAuthenticated()
	{
		return this.IsCustomerAuthenticated;
	}

	public void setIsCustomerAuthenticated(Boolean value)
	{
		this.IsCustomerAuthenticated = value;
	}

	public String getCustomerDisplayName()
	{
		return this.CustomerDisplayName;
	}

	public void setCustomerDisplayName(String value)
	{
		this.CustomerDisplayName = value;
	}

	public String getConsultantFullName()
	{
		return this.ConsultantFullName;
	}

	public void setConsultantFullName(String value)
	{
		this.ConsultantFullName = value;
	}

	public String toString()
	{
		// ConsultantFullName is left out of this text.
		return "InteractionParticipantsDataDTO: [IsCustomerAuthenticated: " + this.IsCustomerAuthenticated + ", CustomerDisplayName: " + this.CustomerDisplayName + "]";
	}

} //InteractionParticipantsDataDTO
