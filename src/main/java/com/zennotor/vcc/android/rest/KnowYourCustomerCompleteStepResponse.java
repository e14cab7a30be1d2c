/*
 * Wraps one success flag.
 */
package com.zennotor.vcc.android.rest;

/**
 * Answer of KnowYourCustomer/CompleteStep.
 */
public class KnowYourCustomerCompleteStepResponse
{
	/**
	 * Boxed Boolean; null means no flag was set, and unboxing it to boolean would throw
	 * NullPointerException.
	 */
	private Boolean IsSuccess;

	public Boolean getIsSuccess()
	{
		return this.IsSuccess;
	}

	public void setIsSuccess(Boolean value)
	{
		this.IsSuccess = value;
	}

	public String toString()
	{
		return "KnowYourCustomerCompleteStepResponse: [IsSuccess: " + this.IsSuccess + "]";
	}

} //KnowYourCustomerCompleteStepResponse
