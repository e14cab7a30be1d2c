/*
 * Holds the same two fields as GetSurveyByIdResponse, a survey id and a QuestionDescriptionDTO
 * array, with plain accessors.
 */
package com.zennotor.vcc.android.rest;

/**
 * The customer's last chat survey.
 */
public class GetSurveyForCustomerResponse
{
	private String SurveyId;
	private QuestionDescriptionDTO[] Questions;

	public String getSurveyId()
	{
		return this.SurveyId;
	}

	public void setSurveyId(String value)
	{
		this.SurveyId = value;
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
		// An unset question array prints as "null" through Arrays.toString.
		return "GetSurveyForCustomerResponse: [SurveyId: " + this.SurveyId + ", Questions: " + java.util.Arrays.toString(this.Questions) + "]";
	}

} //GetSurveyForCustomerResponse
