/*
 * Records one term answer by index and acceptance. Both are boxed, so either can be null, and the
 * index is not range-checked.
 */
package com.zennotor.vcc.android.rest;

/**
 * The customer's answer to one term.
 */
public class SimpleTermItem
{
	private Integer Index;
	private Boolean IsAccepted;

	public Integer getIndex()
	{
		return this.Index;
	}

	public void setIndex(Integer value)
	{
		this.Index = value;
	}

	public Boolean getIsAccepted()
	{
		return this.IsAccepted;
	}

	public void setIsAccepted(Boolean value)
	{
		this.IsAccepted = value;
	}

	public String toString()
	{
		return "SimpleTermItem: [Index: " + this.Index + ", IsAccepted: " + this.IsAccepted + "]";
	}

} //SimpleTermItem
