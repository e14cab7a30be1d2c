/*
 * Wraps a single LivenessCheckStatus.
 */
package com.zennotor.vcc.android.rest;

/**
 * The result of a liveness check.
 */
public class KnowYourCustomerLivenessCollectedData
{
	/**
	 * Null until set; toString then prints "null".
	 */
	private LivenessCheckStatus Status;

	public LivenessCheckStatus getStatus()
	{
		return this.Status;
	}

	public void setStatus(LivenessCheckStatus value)
	{
		this.Status = value;
	}

	public String toString()
	{
		return "KnowYourCustomerLivenessCollectedData: [Status: " + this.Status + "]";
	}

} //KnowYourCustomerLivenessCollectedData
