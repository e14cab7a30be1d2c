/*
 * Mutable request body of five fields filled through setters. Nothing here checks that the fields
 * are consistent with each other or that any of them is present, so null and empty values pass
 * through unchanged to whatever serializes the object.
 */
package com.zennotor.vcc.android.rest;

/**
 * Credentials the customer gives for one authentication step.
 */
public class AuthenticateClientRequest
{
	/**
	 * An opaque id string; its format is not checked here.
	 */
	private String AuthenticationId;
	/**
	 * Step and CredentialType are held as the given objects and printed through their own
	 * toString.
	 */
	private AuthenticationStep Step;
	private AuthenticationCredentialType CredentialType;
	/**
	 * Login and Password are plain strings kept exactly as set.
	 */
	private String Login;
	private String Password;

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

	public AuthenticationCredentialType getCredentialType()
	{
		return this.CredentialType;
	}

	public void setCredentialType(AuthenticationCredentialType value)
	{
		this.CredentialType = value;
	}

	public String getLogin()
	{
		return this.Login;
	}

	public void setLogin(String value)
	{
		this.Login = value;
	}

	public String getPassword()
	{
		return this.Password;
	}

	public void setPassword(String value)
	{
		this.Password = value;
	}

	public String toString()
	{
		return "AuthenticateClientRequest: [AuthenticationId: " + this.AuthenticationId + ", Step: " + this.Step + ", CredentialType: " + this.CredentialType + ", Login: " + this.Login + ", Password: " + this.Password + "]";
	}

} //AuthenticateClientRequest
