/*
 * Holds the term answers as a SimpleTermItem array. The getter returns that array itself, and a
 * null array prints as null.
 */
package com.zennotor.vcc.android.rest;

/**
 * The customer's answers to the terms.
 */
public class TermsResponseListDto
{
	private SimpleTermItem[] TermsList;

	public SimpleTermItem[] getTermsList()
	{
		return this.TermsList;
	}

	public void setTermsList(SimpleTermItem[] value)
	{
		this.TermsList = value;
	}

	public String toString()
	{
		return "TermsResponseListDto: [TermsList: " + java.util.Arrays.toString(this.TermsList) + "]";
	}

} //TermsResponseListDto
