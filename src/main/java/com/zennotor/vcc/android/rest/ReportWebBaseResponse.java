/*
 * Holds the total row count of a report. It is null until setTotalCount runs.
 */
package com.zennotor.vcc.android.rest;

/**
 * Paging of a report response.
 */
public class ReportWebBaseResponse
{
	private Integer TotalCount;

	public Integer getTotalCount()
	{
		return this.TotalCount;
	}

	public void setTotalCount(Integer value)
	{
		this.TotalCount = value;
	}

	public String toString()
	{
		return "ReportWebBaseResponse: [TotalCount: " + this.TotalCount + "]";
	}

} //ReportWebBaseResponse
