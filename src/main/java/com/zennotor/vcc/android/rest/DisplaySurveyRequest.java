package com.zennotor.vcc.android.rest;

/**
 * Callback argument: show the survey with this id in the chat.
 */
public class DisplaySurveyRequest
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
		return "DisplaySurveyRequest: [SurveyId: " + this.SurveyId + "]";
	}

} //DisplaySurveyRequest
