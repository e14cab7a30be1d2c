/*
 * Mutable bean of four fields. Nothing here validates or trims them, and every field starts as
 * null.
 */
package com.zennotor.vcc.android.rest;

/**
 * One agreement the customer confirms in a know-your-customer step.
 */
public class Agreement
{
	private String Id;
	private String Title;
	private String Content;
	/**
	 * A boxed Boolean, so it has three states: true, false, or null when it was never set.
	 */
	private Boolean IsRequired;

	public String getId()
	{
		return this.Id;
	}

	public void setId(String value)
	{
		this.Id = value;
	}

	public String getTitle()
	{
		return this.Title;
	}

	public void setTitle(String value)
	{
		this.Title = value;
	}

	public String getContent()
	{
		return this.Content;
	}

	public void setContent(String value)
	{
		this.Content = value;
	}

	public Boolean getIsRequired()
	{
		return this.IsRequired;
	}

	public void setIsRequired(Boolean value)
	{
		this.IsRequired = value;
	}

	/**
	 * Prints Content in full, so logging an agreement writes out its whole text.
	 */
	public String toString()
	{
		return "Agreement: [Id: " + this.Id + ", Title: " + this.Title + ", Content: " + this.Content + ", IsRequired: " + this.IsRequired + "]";
	}

} //Agreement
