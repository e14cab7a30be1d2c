/*
 * Carries the page number and page size of a report request. Neither value is checked, so zero,
 * negative or null values are kept exactly as set.
 */
package com.zennotor.vcc.android.rest;

/**
 * Paging of a report request.
 */
public class ReportWebBaseRequest
{
	private Integer PageNumber;
	private Integer PageSize;

	public Integer getPageNumber()
	{
		return this.PageNumber;
	}

	public void setPageNumber(Integer value)
	{
		this.PageNumber = value;
	}

	public Integer getPageSize()
	{
		return this.PageSize;
	}

	public void setPageSize(Integer value)
	{
		this.PageSize = value;
	}

	public String toString()
	{
		return "ReportWebBaseRequest: [PageNumber: " + this.PageNumber + ", PageSize: " + this.PageSize + "]";
	}

} //ReportWebBaseRequest
