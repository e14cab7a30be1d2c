/*
 * Holds one answered question: an id, its QuestionType, a free comment and the ids of the chosen
 * answers.
 */
package com.zennotor.vcc.android.rest;

/**
 * The customer's answer to one survey question.
 */
public class CompletedSurveyQuestionDTO
{
	private Long QuestionId;
	private QuestionType QuestionType;
	private String Comment;
	/**
	 * Primitive long elements can never be null, but the array itself can; a question with no
	 * selected answers may carry either null or an empty array.
	 */
	private long[] AnswerIdList;

	public Long getQuestionId()
	{
		return this.QuestionId;
	}

	public void setQuestionId(Long value)
	{
		this.QuestionId = value;
	}

	public QuestionType getQuestionType()
	{
		return this.QuestionType;
	}

	public void setQuestionType(QuestionType value)
	{
		this.QuestionType = value;
	}

	public String getComment()
	{
		return this.Comment;
	}

	public void setComment(String value)
	{
		this.Comment = value;
	}

	public long[] getAnswerIdList()
	{
		return this.AnswerIdList;
	}

	public void setAnswerIdList(long[] value)
	{
		this.AnswerIdList = value;
	}

	public String toString()
	{
		// Arrays.toString prints the ids as, for example, "[3, 7]", or "null" when the array is
		// unset.
		return "CompletedSurveyQuestionDTO: [QuestionId: " + this.QuestionId + ", QuestionType: " + this.QuestionType + ", Comment: " + this.Comment + ", AnswerIdList: " + java.util.Arrays.toString(this.AnswerIdList) + "]";
	}

} //CompletedSurveyQuestionDTO
