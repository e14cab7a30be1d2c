/*
 * Holds a show-or-hide flag and the key of the hint text.
 */
package com.zennotor.vcc.android.rest;

/**
 * Callback argument: show or hide a hint of the online legitimation.
 */
public class HintDto
{
	/**
	 * Boolean, not boolean, so the flag has three states: true, false and null when unset.
	 */
	private Boolean ShowHint;
	private String DisplayedHintTextKey;

	public Boolean getShowHint()
	{
		return this.ShowHint;
	}

	public void setShowHint(Boolean value)
	{
		this.ShowHint = value;
	}

	/**
	 * Returns the key string as stored; this class does not look up any text for it.
	 */
	public String getDisplayedHintTextKey()
	{
		return this.DisplayedHintTextKey;
	}

	public void setDisplayedHintTextKey(String value)
	{
		this.DisplayedHintTextKey = value;
	}

	public String toString()
	{
		return "HintDto: [ShowHint: " + this.ShowHint + ", DisplayedHintTextKey: " + this.DisplayedHintTextKey + "]";
	}

} //HintDto
