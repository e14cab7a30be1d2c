/*
 * Holds one question as exchanged through JSON: its text, kind, answer settings and answer list.
 * It has plain getters and setters and a toString for logging.
 */
package com.zennotor.vcc.android.rest;

import java.util.Arrays;

public class QuestionDescriptionDTO
{
	/**
	 * Field names keep their capitalized form, and every field is a reference type. Any of them
	 * may therefore be null, including Id and AttachDisclaimer, and unboxing one without a check
	 * throws.
	 */
	private Long Id;
	private String Content;
	private String Description;
	private QuestionType Type;
	/**
	 * The field shares its type's name. Java reads the name as the type in declarations and as the
	 * field in this.AnswerType.
	 */
	private AnswerType AnswerType;
	private AnswerOrientation AnswerOrientation;
	private AnswerDescriptionDTO[] Answers;
	private Boolean AttachDisclaimer;

	public AnswerOrientation getAnswerOrientation()
	{
		return this.AnswerOrientation;
	}

	public AnswerType getAnswerType()
	{
		return this.AnswerType;
	}

	/**
	 * Returns the stored array itself, so changes a caller makes to its elements show in this
	 * object.
	 */
	public AnswerDescriptionDTO[] getAnswers()
	{
		return this.Answers;
	}

	public Boolean getAttachDisclaimer()
	{
		return this.AttachDisclaimer;
	}

	public String getContent()
	{
		return this.Content;
	}

	public String getDescription()
	{
		return this.Description;
	}

	public Long getId()
	{
		return this.Id;
	}

	public QuestionType getType()
	{
		return this.Type;
	}

	public void setAnswerOrientation(AnswerOrientation value)
	{
		this.AnswerOrientation = value;
	}

	public void setAnswerType(AnswerType value)
	{
		this.AnswerType = value;
	}

	public void setAnswers(AnswerDescriptionDTO[] value)
	{
		this.Answers = value;
	}

	public void setAttachDisclaimer(Boolean value)
	{
		this.AttachDisclaimer = value;
	}

	public void setContent(String value)
	{
		this.Content = value;
	}

	public void setDescription(String value)
	{
		this.Description = value;
	}

	public void setId(Long value)
	{
		this.Id = value;
	}

	public void setType(QuestionType value)
	{
		this.Type = value;
	}

	public String toString()
	{
		// Arrays.toString prints each answer through its own toString, and prints null for a
		// missing array instead of throwing.
		return "QuestionDescriptionDTO: [Id: " + this.Id + ", Content: " + this.Content + ", Description: " + this.Description + ", Type: " + this.Type + ", AnswerType: " + this.AnswerType + ", AnswerOrientation: " + this.AnswerOrientation + ", Answers: " + Arrays.toString(this.Answers) + ", AttachDisclaimer: " + this.AttachDisclaimer + "]";
	}

} //QuestionDescriptionDTO
