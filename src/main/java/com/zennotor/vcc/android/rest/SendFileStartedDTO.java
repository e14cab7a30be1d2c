/*
 * Describes a file being sent: two ids, the name parts, size values, a send date and two
 * description strings. Every field is a plain nullable value that its setter stores without any
 * check or derivation. The getter and setter for SendDate share the same mutable Date object.
 */
package com.zennotor.vcc.android.rest;

import java.util.Date;

/**
 * Callback argument: the agent started sending a file.
 */
public class SendFileStartedDTO
{
	private String FileId;
	private String ExternalId;
	private String Name;
	private String FullName;
	private String Extension;
	/**
	 * Size and SizeInKb are each stored as given. The class never computes one from the other, so
	 * nothing keeps them consistent.
	 */
	private Integer Size;
	private Integer SizeInKb;
	/**
	 * java.util.Date is mutable, and the getter returns this same object. Changing it afterwards
	 * changes this DTO.
	 */
	private Date SendDate;
	private String WcagDescription;
	private String Description;

	public String getFileId()
	{
		return this.FileId;
	}

	public void setFileId(String value)
	{
		this.FileId = value;
	}

	public String getExternalId()
	{
		return this.ExternalId;
	}

	public void setExternalId(String value)
	{
		this.ExternalId = value;
	}

	public String getName()
	{
		return this.Name;
	}

	public void setName(String value)
	{
		this.Name = value;
	}

	public String getFullName()
	{
		return this.FullName;
	}

	public void setFullName(String value)
	{
		this.FullName = value;
	}

	public String getExtension()
	{
		return this.Extension;
	}

	public void setExtension(String value)
	{
		this.Extension = value;
	}

	public Integer getSize()
	{
		return this.Size;
	}

	public void setSize(Integer value)
	{
		this.Size = value;
	}

	public Integer getSizeInKb()
	{
		return this.SizeInKb;
	}

	public void setSizeInKb(Integer value)
	{
		this.SizeInKb = value;
	}

	public Date getSendDate()
	{
		return this.SendDate;
	}

	public void setSendDate(Date value)
	{
		this.SendDate = value;
	}

	public String getDescription()
	{
		return this.Description;
	}

	public void setDescription(String value)
	{
		this.Description = value;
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
		return "SendFileStartedDTO: [FileId: " + this.FileId + ", ExternalId: " + this.ExternalId + ", Name: " + this.Name + ", FullName: " + this.FullName + ", Extension: " + this.Extension + ", Size: " + this.Size + ", SizeInKb: " + this.SizeInKb + ", SendDate: " + this.SendDate + ", WcagDescription: " + this.WcagDescription + "]";
	}

} //SendFileStartedDTO
