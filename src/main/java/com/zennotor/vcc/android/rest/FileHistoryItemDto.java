/*
 * Describes one file as a plain bean with unchecked getters and setters. Every field is null until
 * set, and toString joins them all in declaration order.
 */
package com.zennotor.vcc.android.rest;

import java.util.Date;

/**
 * One file of the chat history.
 */
public class FileHistoryItemDto
{
	private String FileId;
	private String FileName;
	/**
	 * FileSizeBytes is a Long, so sizes above Integer.MAX_VALUE fit, but unboxing it while it is
	 * null throws NullPointerException.
	 */
	private Long FileSizeBytes;
	private ChatHistoryItemRole FileSenderRole;
	/**
	 * java.util.Date is mutable and is stored and returned as the same instance, so changing the
	 * object a getter returns changes this item.
	 */
	private Date SendTime;
	/**
	 * Being a Boolean, it has three states: true, false, and null when never set.
	 */
	private Boolean IsExpired;
	private String WcagDescription;

	public String getFileId()
	{
		return this.FileId;
	}

	public void setFileId(String value)
	{
		this.FileId = value;
	}

	public String getFileName()
	{
		return this.FileName;
	}

	public void setFileName(String value)
	{
		this.FileName = value;
	}

	public Long getFileSizeBytes()
	{
		return this.FileSizeBytes;
	}

	public void setFileSizeBytes(Long value)
	{
		this.FileSizeBytes = value;
	}

	public ChatHistoryItemRole getFileSenderRole()
	{
		return this.FileSenderRole;
	}

	public void setFileSenderRole(ChatHistoryItemRole value)
	{
		this.FileSenderRole = value;
	}

	public Date getSendTime()
	{
		return this.SendTime;
	}

	public void setSendTime(Date value)
	{
		this.SendTime = value;
	}

	public Boolean getIsExpired()
	{
		return this.IsExpired;
	}

	public void setIsExpired(Boolean value)
	{
		this.IsExpired = value;
	}

	public String getWcagDescription()
	{
		return this.WcagDescription;
	}

	public void setWcagDescription(String value)
	{
		this.WcagDescription = value;
	}

	public String toString()
	{
		return "FileHistoryItemDto: [FileId: " + this.FileId + ", FileName: " + this.FileName + ", FileSizeBytes: " + this.FileSizeBytes + ", FileSenderRole: " + this.FileSenderRole + ", SendTime: " + this.SendTime + ", IsExpired: " + this.IsExpired + ", WcagDescription: " + this.WcagDescription + "]";
	}

} //FileHistoryItemDto
