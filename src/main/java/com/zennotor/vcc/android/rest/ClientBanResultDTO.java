/*
 * Plain holder pairing an identifier with a success flag; it only stores values and prints them in
 * toString.
 */
package com.zennotor.vcc.android.rest;

/**
 * Confirms that a ban was carried out on the client.
 */
public class ClientBanResultDTO
{
	private String Identifier;
	/**
	 * Boxed Boolean, so it has three states: true, false, or null when unset; unboxing a null into
	 * a boolean throws NullPointerException.
	 */
	private Boolean IsSuccess;

	public String getIdentifier()
	{
		return this.Identifier;
	}

	public void setIdentifier(String value)
	{
		this.Identifier = value;
	}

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
		return "ClientBanResultDTO: [Identifier: " + this.Identifier + ", IsSuccess: " + this.IsSuccess + "]";
	}

} //ClientBanResultDTO
