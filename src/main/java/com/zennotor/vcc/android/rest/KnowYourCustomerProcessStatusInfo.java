/*
 * Wraps one CustomerProcessStatus.
 */
package com.zennotor.vcc.android.rest;

/**
 * Callback argument: the know-your-customer process ended.
 */
public class KnowYourCustomerProcessStatusInfo
{
	/**
	 * Same CustomerProcessStatus type that KnowYourCustomerStepInfo uses per step; null until set.
	 */
	private CustomerProcessStatus Status;

	public CustomerProcessStatus getStatus()
	{
		return this.Status;
	}

	public void setStatus(CustomerProcessStatus value)
	{
		this.Status = value;
	}

	public String toString()
	{
		return "KnowYourCustomerProcessStatusInfo: [Status: " + this.Status + "]";
	}

} //KnowYourCustomerProcessStatusInfo
