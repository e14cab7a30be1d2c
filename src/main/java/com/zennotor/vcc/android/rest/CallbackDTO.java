/*
 * Mutable envelope of five fields: an id, the action name, the sender, a sequence number and the
 * argument as text. This class does not interpret any of them.
 */
package com.zennotor.vcc.android.rest;

/**
 * One server callback: the action name and its serialized argument.
 */
public class CallbackDTO
{
	private String Id;
	private String ActionName;
	private String SenderPublicId;
	/**
	 * A boxed Long, null when absent; compare values with equals, not ==.
	 */
	private Long SequenceNo;
	/**
	 * The argument stays in serialized text form; nothing here parses it.
	 */
	private String SerializedArgument;

	public String getId()
	{
		return this.Id;
	}

	public void setId(String value)
	{
		this.Id = value;
	}

	public String getActionName()
	{
		return this.ActionName;
	}

	public void setActionName(String value)
	{
		this.ActionName = value;
	}

	public String getSenderPublicId()
	{
		return this.SenderPublicId;
	}

	public void setSenderPublicId(String value)
	{
		this.SenderPublicId = value;
	}

	public Long getSequenceNo()
	{
		return this.SequenceNo;
	}

	public void setSequenceNo(Long value)
	{
		this.SequenceNo = value;
	}

	public String getSerializedArgument()
	{
		return this.SerializedArgument;
	}

	public void setSerializedArgument(String value)
	{
		this.SerializedArgument = value;
	}

	/**
	 * Prints the serialized argument in full, so large payloads make long log lines.
	 */
	public String toString()
	{
		return "CallbackDTO: [Id: " + this.Id + ", ActionName: " + this.ActionName + ", SenderPublicId: " + this.SenderPublicId + ", SequenceNo: " + this.SequenceNo + ", SerializedArgument: " + this.SerializedArgument + "]";
	}

} //CallbackDTO
