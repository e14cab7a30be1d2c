/*
 * Wraps one ClientPhoneCallStatus.
 */
package com.zennotor.vcc.android.rest;

/**
 * Tells the client's phone call state.
 */
public class NotifyClientPhoneCallDTO
{
	/**
	 * Null until set; toString then prints "null".
	 */
	private ClientPhoneCallStatus PhoneCallStatus;

	public ClientPhoneCallStatus getPhoneCallStatus()
	{
		return this.PhoneCallStatus;
	}

	public void setPhoneCallStatus(ClientPhoneCallStatus value)
	{
		this.PhoneCallStatus = value;
	}

	public String toString()
	{
		return "NotifyClientPhoneCallDTO: [PhoneCallStatus: " + this.PhoneCallStatus + "]";
	}

} //NotifyClientPhoneCallDTO
