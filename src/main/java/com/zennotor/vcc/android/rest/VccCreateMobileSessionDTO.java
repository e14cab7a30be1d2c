/*
 * Gathers what a session start sends: the client's IP address, a version string, a
 * ClientTechInformation object, an InitParams string and an array of unsupported feature names.
 * Every field is a nullable reference written only through its setter, with no validation or
 * copying. toString joins all five, listing the array through Arrays.toString and the nested
 * object through its own toString.
 */
package com.zennotor.vcc.android.rest;

/**
 * Starts a mobile session (VccClientSession/CreateMobileSession).
 */
public class VccCreateMobileSessionDTO
{
	private String ClientIpAddress;
	private String Version;
	private ClientTechInformation ClientTechInformation;
	private String InitParams;
	/**
	 * An empty array and a null array print differently in toString: "[]" versus "null".
	 */
	private String[] UnsupportedFeatures;

	public String getClientIpAddress()
	{
		return this.ClientIpAddress;
	}

	public void setClientIpAddress(String value)
	{
		this.ClientIpAddress = value;
	}

	public String getVersion()
	{
		return this.Version;
	}

	public void setVersion(String value)
	{
		this.Version = value;
	}

	public ClientTechInformation getClientTechInformation()
	{
		return this.ClientTechInformation;
	}

	public void setClientTechInformation(ClientTechInformation value)
	{
		this.ClientTechInformation = value;
	}

	public String getInitParams()
	{
		return this.InitParams;
	}

	public void setInitParams(String value)
	{
		this.InitParams = value;
	}

	public String[] getUnsupportedFeatures()
	{
		return this.UnsupportedFeatures;
	}

	public void setUnsupportedFeatures(String[] value)
	{
		this.UnsupportedFeatures = value;
	}

	public String toString()
	{
		return "VccCreateMobileSessionDTO: [ClientIpAddress: " + this.ClientIpAddress + ", Version: " + this.Version + ", ClientTechInformation: " + this.ClientTechInformation + ", InitParams: " + this.InitParams + ", UnsupportedFeatures: " + java.util.Arrays.toString(this.UnsupportedFeatures) + "]";
	}

} //VccCreateMobileSessionDTO
