/*
 * Lists terms as a map from term text to a Boolean value, along with a disabled flag and a
 * rejection reason. All three can be null.
 */
package com.zennotor.vcc.android.rest;

import java.util.Map;

/**
 * Callback argument: terms to accept in the online legitimation.
 */
public class ShowTermsDto
{
	private Boolean IsTermsDisabled;
	/**
	 * The values are boxed, so a term may map to null as well as to true or false. The getter
	 * returns the stored map itself.
	 */
	private Map<String, Boolean> Terms;
	private String ReasonOfRejection;

	public Boolean getIsTermsDisabled()
	{
		return this.IsTermsDisabled;
	}

	public void setIsTermsDisabled(Boolean value)
	{
		this.IsTermsDisabled = value;
	}

	public Map<String, Boolean> getTerms()
	{
		return this.Terms;
	}

	public void setTerms(Map<String, Boolean> value)
	{
		this.Terms = value;
	}

	public String getReasonOfRejection()
	{
		return this.ReasonOfRejection;
	}

	public void setReasonOfRejection(String value)
	{
		this.ReasonOfRejection = value;
	}

	public String toString()
	{
		return "ShowTermsDto: [IsTermsDisabled: " + this.IsTermsDisabled + ", Terms: " + this.Terms + ", ReasonOfRejection: " + this.ReasonOfRejection + "]";
	}

} //ShowTermsDto
