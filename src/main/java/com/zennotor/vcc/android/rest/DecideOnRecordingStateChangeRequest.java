/*
 * Carries one SelectiveRecordingResponse in a bean with a plain getter and setter. The decision is
 * null until set, and toString then prints "Decision: null".
 */
package com.zennotor.vcc.android.rest;

/**
 * The customer's decision on recording.
 */
public class DecideOnRecordingStateChangeRequest
{
	private SelectiveRecordingResponse Decision;

	public SelectiveRecordingResponse getDecision()
	{
		return this.Decision;
	}

	public void setDecision(SelectiveRecordingResponse value)
	{
		this.Decision = value;
	}

	public String toString()
	{
		return "DecideOnRecordingStateChangeRequest: [Decision: " + this.Decision + "]";
	}

} //DecideOnRecordingStateChangeRequest
