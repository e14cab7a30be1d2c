/*
 * Describes one request to authenticate: the authentication it belongs to, the current step, the
 * credential type asked for, and whether input is masked and with what mask. All five values are
 * plain nullable fields that their setters store without any check.
 */
package com.zennotor.vcc.android.rest;

/**
 * Callback argument: the agent asks the customer to authenticate.
 */
public class ProvideAuthenticationDataDTO
{
	/**
	 * Ties this request to one authentication, so the answer can refer back to it.
	 */
	private String AuthenticationId;
	private AuthenticationStep Step;
	private AuthenticationCredentialType AuthenticationCredentialType;
	/**
	 * A boxed Boolean, so it is null rather than false until set. Compare it with
	 * Boolean.TRUE.equals instead of unboxing it.
	 */
	private Boolean IsMasked;
	/**
	 * Stored and printed without any check against IsMasked. A mask may be present while the flag
	 * is false or null.
	 */
	private String Mask;

	public String getAuthenticationId()
	{
		return this.AuthenticationId;
	}

	public void setAuthenticationId(String value)
	{
		this.AuthenticationId = value;
	}

	public AuthenticationStep getStep()
	{
		return this.Step;
	}

	public void setStep(AuthenticationStep value)
	{
		this.Step = value;
	}

	public AuthenticationCredentialType getAuthenticationCredentialType()
	{
		return this.AuthenticationCredentialType;
	}

	public void setAuthenticationCredentialType(AuthenticationCredentialType value)
	{
		this.AuthenticationCredentialType = value;
	}

	public Boolean getIsMasked()
	{
		return this.IsMasked;
	}

	public void setIsMasked(Boolean value)
	{
		this.IsMasked = value;
	}

	public String getMask()
	{
		return this.Mask;
	}

	public void setMask(String value)
	{
		this.Mask = value;
	}

	public String toString()
	{
		return "ProvideAuthenticationDataDTO: [AuthenticationId: " + this.AuthenticationId + ", Step: " + this.Step + ", AuthenticationCredentialType: " + this.AuthenticationCredentialType + ", IsMasked: " + this.IsMasked + ", Mask: " + this.Mask + "]";
	}

} //ProvideAuthenticationDataDTO
