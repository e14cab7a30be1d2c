/*
 * Names a step by id and KnowYourCustomerStep type, with its CustomerProcessStatus.
 */
package com.zennotor.vcc.android.rest;

/**
 * One step of a know-your-customer process.
 */
public class KnowYourCustomerStepInfo
{
	private String StepId;
	private KnowYourCustomerStep StepType;
	/**
	 * Uses the same CustomerProcessStatus as KnowYourCustomerProcessStatusInfo, so a single step
	 * and the whole process share one set of status values.
	 */
	private CustomerProcessStatus Status;

	public String getStepId()
	{
		return this.StepId;
	}

	public void setStepId(String value)
	{
		this.StepId = value;
	}

	public KnowYourCustomerStep getStepType()
	{
		return this.StepType;
	}

	public void setStepType(KnowYourCustomerStep value)
	{
		this.StepType = value;
	}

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
		return "KnowYourCustomerStepInfo: [StepId: " + this.StepId + ", StepType: " + this.StepType + ", Status: " + this.Status + "]";
	}

} //KnowYourCustomerStepInfo
