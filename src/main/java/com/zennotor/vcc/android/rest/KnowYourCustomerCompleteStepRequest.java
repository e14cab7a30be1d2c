/*
 * Carries a step id, its KnowYourCustomerSubStep, a sub-step type index, a CompleteStepStatus and
 * the serialized step data.
 */
package com.zennotor.vcc.android.rest;

/**
 * The customer's result of a know-your-customer step.
 */
public class KnowYourCustomerCompleteStepRequest
{
	private String StepId;
	private KnowYourCustomerSubStep SubStep;
	/**
	 * Boxed Integer with no range check here; null when unset.
	 */
	private Integer SubStepTypeIndex;
	private CompleteStepStatus Status;
	/**
	 * Passed on as a string exactly as set; no serialization happens in this class.
	 */
	private String StepDataSerialized;

	public String getStepId()
	{
		return this.StepId;
	}

	public void setStepId(String value)
	{
		this.StepId = value;
	}

	public KnowYourCustomerSubStep getSubStep()
	{
		return this.SubStep;
	}

	public void setSubStep(KnowYourCustomerSubStep value)
	{
		this.SubStep = value;
	}

	public Integer getSubStepTypeIndex()
	{
		return this.SubStepTypeIndex;
	}

	public void setSubStepTypeIndex(Integer value)
	{
		this.SubStepTypeIndex = value;
	}

	public CompleteStepStatus getStatus()
	{
		return this.Status;
	}

	public void setStatus(CompleteStepStatus value)
	{
		this.Status = value;
	}

	public String getStepDataSerialized()
	{
		return this.StepDataSerialized;
	}

	public void setStepDataSerialized(String value)
	{
		this.StepDataSerialized = value;
	}

	public String toString()
	{
		// Prints every field, the serialized data included.
		return "KnowYourCustomerCompleteStepRequest: [StepId: " + this.StepId + ", SubStep: " + this.SubStep + ", SubStepTypeIndex: " + this.SubStepTypeIndex + ", Status: " + this.Status + ", StepDataSerialized: " + this.StepDataSerialized + "]";
	}

} //KnowYourCustomerCompleteStepRequest
