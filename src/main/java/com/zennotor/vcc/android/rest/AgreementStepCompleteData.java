/*
 * Mutable pair of an agreement id and the customer's tick, set and read through accessors.
 */
package com.zennotor.vcc.android.rest;

/**
 * The customer's answer to one agreement.
 */
public class AgreementStepCompleteData
{
	private String Id;
	private Boolean Checked;

	public String getId()
	{
		return this.Id;
	}

	public void setId(String value)
	{
		this.Id = value;
	}

	/**
	 * Returns the boxed value, which is null until it is set; unboxing it directly would then
	 * throw.
	 */
	public Boolean getChecked()
	{
		return this.Checked;
	}

	public void setChecked(Boolean value)
	{
		this.Checked = value;
	}

	public String toString()
	{
		return "AgreementStepCompleteData: [Id: " + this.Id + ", Checked: " + this.Checked + "]";
	}

} //AgreementStepCompleteData
