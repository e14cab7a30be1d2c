/*
 * Mutable pair of a numeric id and the answer's text, both null until set.
 */
package com.zennotor.vcc.android.rest;

/**
 * One answer a survey question offers.
 */
public class AnswerDescriptionDTO
{
	/**
	 * A boxed Long, so comparing two ids with == compares object identity; use equals.
	 */
	private Long Id;
	private String Content;

	public Long getId()
	{
		return this.Id;
	}

	public void setId(Long value)
	{
		this.Id = value;
	}

	public String getContent()
	{
		return this.Content;
	}

	public void setContent(String value)
	{
		this.Content = value;
	}

	public String toString()
	{
		return "AnswerDescriptionDTO: [Id: " + this.Id + ", Content: " + this.Content + "]";
	}

} //AnswerDescriptionDTO
