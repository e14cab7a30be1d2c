/*
 * Describes a step by id, KnowYourCustomerStep type and KnowYourCustomerSubStep, with its data as
 * a serialized string and an initialized flag.
 */
package com.zennotor.vcc.android.rest;

/**
 * Callback argument: a know-your-customer step to run or completed.
 */
public class KnowYourCustomerCompleteStepInfo
{
	private String StepId;
	private KnowYourCustomerStep StepType;
	private KnowYourCustomerSubStep SubStep;
	/**
	 * Kept as one string; this class does not parse it, so turning it into an object is left to
	 * the caller.
	 */
	private String StepDataSerialized;
	/**
	 * Boxed Boolean, null when not set.
	 */
	private Boolean IsInitialized;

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

	public KnowYourCustomerSubStep getSubStep()
	{
		return this.SubStep;
	}

	public void setSubStep(KnowYourCustomerSubStep value)
	{
		this.SubStep = value;
	}

	public String getStepDataSerialized()
	{
		return this.StepDataSerialized;
	}

	public void setStepDataSerialized(String value)
	{
		this.StepDataSerialized = value;
	}

	public Boolean getIsInitialized()
	{
		return this.IsInitialized;
	}

	public void setIsInitialized(Boolean value)
	{
		this.IsInitialized = value;
	}

	public String toString()
	{
		// Prints all five fields, including the full serialized data string.
		return "KnowYourCustomerCompleteStepInfo: [StepId: " + this.StepId + ", StepType: " + this.StepType + ", SubStep: " + this.SubStep + ", StepDataSerialized: " + this.StepDataSerialized + ", IsInitialized: " + this.IsInitialized + "]";
	}

} //KnowYourCustomerCompleteStepInfo
