/*
 * Holds history items as a FileHistoryItemDto array that is returned as stored, and toString
 * prints each item through that class's own toString.
 */
package com.zennotor.vcc.android.rest;

/**
 * History files of the customer.
 */
public class GetHistoryFileListResponse
{
	private FileHistoryItemDto[] HistoryFiles;

	public FileHistoryItemDto[] getHistoryFiles()
	{
		return this.HistoryFiles;
	}

	public void setHistoryFiles(FileHistoryItemDto[] value)
	{
		this.HistoryFiles = value;
	}

	public String toString()
	{
		return "GetHistoryFileListResponse: [HistoryFiles: " + java.util.Arrays.toString(this.HistoryFiles) + "]";
	}

} //GetHistoryFileListResponse
