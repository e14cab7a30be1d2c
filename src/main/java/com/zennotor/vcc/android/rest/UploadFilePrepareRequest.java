/*
 * Describes a file before its chunks are sent: an id, a name, an extension, a size, an upload
 * type, a SendingBack flag and a path. Each is a nullable reference written only through its
 * setter, with no checks, and toString prints all seven in declaration order.
 */
package com.zennotor.vcc.android.rest;

/**
 * Announces an upload.
 */
public class UploadFilePrepareRequest
{
	private String FileId;
	private String Name;
	private String Extension;
	/**
	 * A boxed Integer, so the largest size it can hold is Integer.MAX_VALUE and an unset size
	 * reads as null.
	 */
	private Integer Size;
	/**
	 * The field shares its type's name; where Java expects a type, the name resolves to the type,
	 * so getUploadFileType still returns UploadFileType.
	 */
	private UploadFileType UploadFileType;
	private Boolean SendingBack;
	private String FilePath;

	public String getFileId()
	{
		return this.FileId;
	}

	public void setFileId(String value)
	{
		this.FileId = value;
	}

	public String getName()
	{
		return this.Name;
	}

	public void setName(String value)
	{
		this.Name = value;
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

	public UploadFileType getUploadFileType()
	{
		return this.UploadFileType;
	}

	public void setUploadFileType(UploadFileType value)
	{
		this.UploadFileType = value;
	}

	public Boolean getSendingBack()
	{
		return this.SendingBack;
	}

	public void setSendingBack(Boolean value)
	{
		this.SendingBack = value;
	}

	public String getFilePath()
	{
		return this.FilePath;
	}

	public void setFilePath(String value)
	{
		this.FilePath = value;
	}

	public String toString()
	{
		return "UploadFilePrepareRequest: [FileId: " + this.FileId + ", Name: " + this.Name + ", Extension: " + this.Extension + ", Size: " + this.Size + ", UploadFileType: " + this.UploadFileType + ", SendingBack: " + this.SendingBack + ", FilePath: " + this.FilePath + "]";
	}

} //UploadFilePrepareRequest
