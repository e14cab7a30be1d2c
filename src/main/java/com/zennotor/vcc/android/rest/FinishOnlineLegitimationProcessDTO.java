/*
 * Wraps one OnlineLegitimationResult in a bean with a plain getter and setter. It is null until
 * set, and toString then prints "Result: null".
 */
package com.zennotor.vcc.android.rest;

/**
 * Callback argument: the online legitimation process ended.
 */
public class FinishOnlineLegitimationProcessDTO
{
	private OnlineLegitimationResult Result;

	public OnlineLegitimationResult getResult()
	{
		return this.Result;
	}

	public void setResult(OnlineLegitimationResult value)
	{
		this.Result = value;
	}

	public String toString()
	{
		return "FinishOnlineLegitimationProcessDTO: [Result: " + this.Result + "]";
	}

} //FinishOnlineLegitimationProcessDTO
