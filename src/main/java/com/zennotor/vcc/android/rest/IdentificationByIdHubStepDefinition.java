/*
 * Carries the settings for one step definition: an array of field descriptors plus five strings
 * about a web component. All of them are filled through plain setters and read back through
 * matching getters. It adds these to whatever CustomStepDefinitionBase holds, and its toString
 * appends the base class text at the end.
 */
package com.zennotor.vcc.android.rest;

import java.util.Arrays;

public class IdentificationByIdHubStepDefinition extends CustomStepDefinitionBase
{
	private FieldInfo[] FieldTypesInfo;
	private java.lang.String WebComponentAccessToken;
	private java.lang.String WebComponentClientId;
	private java.lang.String WebComponentConfigUrl;
	private java.lang.String WebComponentUrl;
	private java.lang.String WebComponentWrapper;

	/**
	 * Returns the stored array itself, not a copy, so a caller's writes to its elements change
	 * this object.
	 */
	public FieldInfo[] getFieldTypesInfo()
	{
		return FieldTypesInfo;
	}

	public java.lang.String getWebComponentAccessToken()
	{
		return WebComponentAccessToken;
	}

	public java.lang.String getWebComponentClientId()
	{
		return WebComponentClientId;
	}

	public java.lang.String getWebComponentConfigUrl()
	{
		return WebComponentConfigUrl;
	}

	public java.lang.String getWebComponentUrl()
	{
		return WebComponentUrl;
	}

	public java.lang.String getWebComponentWrapper()
	{
		return WebComponentWrapper;
	}

	public void setFieldTypesInfo(FieldInfo[] value)
	{
		FieldTypesInfo = value;
	}

	public void setWebComponentAccessToken(java.lang.String value)
	{
		WebComponentAccessToken = value;
	}

	public void setWebComponentClientId(java.lang.String value)
	{
		WebComponentClientId = value;
	}

	public void setWebComponentConfigUrl(java.lang.String value)
	{
		WebComponentConfigUrl = value;
	}

	public void setWebComponentUrl(java.lang.String value)
	{
		WebComponentUrl = value;
	}

	public void setWebComponentWrapper(java.lang.String value)
	{
		WebComponentWrapper = value;
	}
	
	@Override
	public String toString()
	{
		// Prints fields in a different order from their declarations. Arrays.toString prints a
		// null array as null and calls each element's own toString.
		String returnStr = "";
		returnStr += "IdentificationByIdHubStepDefinition: [";
		returnStr += "FieldTypesInfo: " + Arrays.toString(FieldTypesInfo);
		returnStr += ", WebComponentUrl: " + WebComponentUrl;
		returnStr += ", WebComponentConfigUrl: " + WebComponentConfigUrl;
		returnStr += ", WebComponentClientId: " + WebComponentClientId;
		returnStr += ", WebComponentAccessToken: " + WebComponentAccessToken;
		returnStr += ", WebComponentWrapper: " + WebComponentWrapper;
		// The base class text is nested in its own brackets after the subclass fields.
		returnStr += ", [" + super.toString() + "]";
		returnStr += "]";

		return returnStr;
	}
}
