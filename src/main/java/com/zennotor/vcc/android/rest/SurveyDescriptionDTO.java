/*
 * Describes a survey by id, title and question array. The getter returns that array by reference,
 * and a null array prints as null.
 */
package com.zennotor.vcc.android.rest;

/**
 * A survey and its questions.
 */
public class SurveyDescriptionDTO
{
	private Long Id;
	private String Title;
	/**
	 * The array order is kept exactly as set. Nothing here sorts or deduplicates the questions.
	 */
	private QuestionDescriptionDTO[] Questions;

	public Long getId()
	{
		return this.Id;
	}

	public void setId(Long value)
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

	public QuestionDescriptionDTO[] getQuestions()
	{
		return this.Questions;
	}

	public void setQuestions(QuestionDescriptionDTO[] value)
	{
		this.Questions = value;
	}

	public String toString()
	{
		return "SurveyDescriptionDTO: [Id: " + this.Id + ", Title: " + this.Title + ", Questions: " + java.util.Arrays.toString(this.Questions) + "]";
	}

} //SurveyDescriptionDTO
