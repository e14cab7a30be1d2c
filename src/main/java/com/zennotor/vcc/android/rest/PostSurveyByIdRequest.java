/*
 * Pairs a survey id with the array of answered questions to send for it. Nothing checks that the
 * answers belong to that survey or that the array is non-empty.
 */
package com.zennotor.vcc.android.rest;

/**
 * The customer's answers to a chat survey.
 */
public class PostSurveyByIdRequest
{
	private String SurveyId;
	/**
	 * The getter returns this same array, not a copy. A null array prints as null in toString.
	 */
	private CompletedSurveyQuestionDTO[] AnsweredQuestions;

	public String getSurveyId()
	{
		return this.SurveyId;
	}

	public void setSurveyId(String value)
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

	public String toString()
	{
		return "PostSurveyByIdRequest: [SurveyId: " + this.SurveyId + ", AnsweredQuestions: " + java.util.Arrays.toString(this.AnsweredQuestions) + "]";
	}

} //PostSurveyByIdRequest
