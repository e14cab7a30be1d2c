package com.zennotor.vcc.android.rest;

/**
 * Asks for a chat survey by id.
 */
public class GetSurveyByIdRequest
{
	private String SurveyId;

	public String getSurveyId()
	{
		return this.SurveyId;
	}

	public void setSurveyId(String value)
	{
		this.SurveyId = value;
	}

	public String toString()
	{
		return "GetSurveyByIdRequest: [SurveyId: " + this.SurveyId + "]";
	}

} //GetSurveyByIdRequest
