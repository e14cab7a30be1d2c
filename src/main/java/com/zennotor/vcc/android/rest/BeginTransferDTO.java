/*
 * Mutable pair of the interaction type to expect after the transfer and a subject id, both null
 * until set.
 */
package com.zennotor.vcc.android.rest;

/**
 * Callback argument: the interaction is being transferred.
 */
public class BeginTransferDTO
{
	private InteractionType InteractionTypeAfterTransfer;
	private String SubjectId;

	public InteractionType getInteractionTypeAfterTransfer()
	{
		return this.InteractionTypeAfterTransfer;
	}

	public void setInteractionTypeAfterTransfer(InteractionType value)
	{
		this.InteractionTypeAfterTransfer = value;
	}

	public String getSubjectId()
	{
		return this.SubjectId;
	}

	public void setSubjectId(String value)
	{
		this.SubjectId = value;
	}

	public String toString()
	{
		// Prints both fields; a missing field appears as null.
		return "BeginTransferDTO: [InteractionTypeAfterTransfer: " + this.InteractionTypeAfterTransfer + ", SubjectId: " + this.SubjectId + "]";
	}

} //BeginTransferDTO
