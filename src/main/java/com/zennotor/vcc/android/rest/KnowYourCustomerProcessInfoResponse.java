/*
 * Combines a KnowYourCustomerProcessInfo, a KnowYourCustomerInfoStatus and the current step as
 * KnowYourCustomerCompleteStepInfo.
 */
package com.zennotor.vcc.android.rest;

/**
 * State of the customer's know-your-customer process.
 */
public class KnowYourCustomerProcessInfoResponse
{
	private KnowYourCustomerProcessInfo ProcessInfo;
	private KnowYourCustomerInfoStatus Status;
	/**
	 * Uses the same type as the step callback, so it carries the same id, sub-step and serialized
	 * data fields.
	 */
	private KnowYourCustomerCompleteStepInfo CurrentStep;

	public KnowYourCustomerInfoStatus getStatus()
	{
		return this.Status;
	}

	public void setStatus(KnowYourCustomerInfoStatus value)
	{
		this.Status = value;
	}

	public KnowYourCustomerCompleteStepInfo getCurrentStep()
	{
		return this.CurrentStep;
	}

	public void setCurrentStep(KnowYourCustomerCompleteStepInfo value)
	{
		this.CurrentStep = value;
	}

	public KnowYourCustomerProcessInfo getProcessInfo()
	{
		return this.ProcessInfo;
	}

	public void setProcessInfo(KnowYourCustomerProcessInfo value)
	{
		this.ProcessInfo = value;
	}

	public String toString()
	{
		// ProcessInfo is left out; CurrentStep prints through its own toString.
		return "KnowYourCustomerProcessInfoResponse: [Status: " + this.Status + ", CurrentStep: " + this.CurrentStep + "]";
	}

} //KnowYourCustomerProcessInfoResponse
