/*
 * Describes one holiday by date and name, with a From and To pair and a message text, all null
 * until set.
 */
package com.zennotor.vcc.android.rest;

import java.util.Date;

/**
 * A holiday day.
 */
public class HolidayParameterItem
{
	private Date Date;
	private String Name;
	private Date From;
	private Date To;
	private String MessageText;

	/**
	 * Returns the stored Date object itself, which is mutable, so changing it changes this item.
	 */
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

	public Date getFrom()
	{
		return this.From;
	}

	public void setFrom(Date value)
	{
		this.From = value;
	}

	public Date getTo()
	{
		return this.To;
	}

	public void setTo(Date value)
	{
		this.To = value;
	}

	public String getMessageText()
	{
		return this.MessageText;
	}

	public void setMessageText(String value)
	{
		this.MessageText = value;
	}

	public String toString()
	{
		// Only Date and Name appear here; From, To and MessageText are left out.
		return "HolidayParameterItem: [Date: " + this.Date + ", Name: " + this.Name + "]";
	}

} //HolidayParameterItem
