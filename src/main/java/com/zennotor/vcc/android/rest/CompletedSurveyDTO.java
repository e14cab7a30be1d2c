/*
 * Holds one survey's answers: a survey id, an array of CompletedSurveyQuestionDTO answers and a
 * party id string; it stores and prints them but checks nothing.
 */
package com.zennotor.vcc.android.rest;

/**
 * The customer's answers to the ending survey.
 */
public class CompletedSurveyDTO
{
	private Long SurveyId;
	/**
	 * The setter keeps the caller's array reference, so later changes to that array show through
	 * this object.
	 */
	private CompletedSurveyQuestionDTO[] AnsweredQuestions;
	private String PartyId;

	public Long getSurveyId()
	{
		return this.SurveyId;
	}

	public void setSurveyId(Long value)
	{
		this.SurveyId = value;
	}

	public CompletedSurveyQuestionDTO[] getAnsweredQuestions()
	{
		return this.AnsweredQuestions;
	}

	public void setAnsweredQuestions(CompletedSurveyQuestionDTO[] value)
	{
		this.AnsweredQuestions = value;
	}

	public String getPartyId()
	{
		return this.PartyId;
	}

	public void setPartyId(String value)
	{
		this.PartyId = value;
	}

	public String toString()
	{
		// Arrays.toString calls each question's own toString; a null array prints "null" and an
		// empty one prints "[]".
		return "CompletedSurveyDTO: [SurveyId: " + this.SurveyId + ", AnsweredQuestions: " + java.util.Arrays.toString(this.AnsweredQuestions) + ", PartyId: " + this.PartyId + "]";
	}

} //CompletedSurveyDTO
