/*
 * Wraps the single PostSurveyResult returned for a posted survey. It is null until setResult is
 * called.
 */
package com.zennotor.vcc.android.rest;

/**
 * Answer of SurveyOperation/PostSurveyById.
 */
public class PostSurveyByIdResponse
{
	private PostSurveyResult Result;

	public PostSurveyResult getResult()
	{
		return this.Result;
	}

	public void setResult(PostSurveyResult value)
	{
		this.Result = value;
	}

	public String toString()
	{
		return "PostSurveyByIdResponse: [Result: " + this.Result + "]";
	}

} //PostSurveyByIdResponse
