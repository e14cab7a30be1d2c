package com.zennotor.vcc.android.rest;

/**
 * Callback argument: the online legitimation step to perform.
 */
public class PerformOnlineLegitimationStepDTO
{
	private OnlineLegitimationStepType Step;

	public OnlineLegitimationStepType getStep()
	{
		return this.Step;
	}

	public void setStep(OnlineLegitimationStepType value)
	{
		this.Step = value;
	}

	public String toString()
	{
		return "PerformOnlineLegitimationStepDTO: [Step: " + this.Step + "]";
	}

} //PerformOnlineLegitimationStepDTO
