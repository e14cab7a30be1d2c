package com.zennotor.vcc.android.rest;

/**
 * Common part of a report row.
 */
public class ReportWebBaseSlimDto
{
	private Long Id;

	public Long getId()
	{
		return this.Id;
	}

	public void setId(Long value)
	{
		this.Id = value;
	}

	public String toString()
	{
		return "ReportWebBaseSlimDto: [Id: " + this.Id + "]";
	}

} //ReportWebBaseSlimDto
