package com.zennotor.vcc.android.rest;

import java.util.Date;

/**
 * A holiday day.
 */
public class HolidayParameterItem
{
	private Date Date;
	private String Name;

	public Date getDate()
	{
		return this.Date;
	}

	public void setDate(Date value)
	{
		this.Date = value;
	}

	public String getName()
	{
		return this.Name;
	}

	public void setName(String value)
	{
		this.Name = value;
	}

	public String toString()
	{
		return "HolidayParameterItem: [Date: " + this.Date + ", Name: " + this.Name + "]";
	}

} //HolidayParameterItem
