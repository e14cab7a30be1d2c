/*
 * Request body sent to open an interaction: it bundles capability flags, a measured network speed,
 * a nested ClientSystemInfoDTO, the media engine, a medium type string and an optional first
 * message. It only stores and prints values; nothing here validates them or fills defaults, so any
 * unset field stays null.
 */
package com.zennotor.vcc.android.rest;

/**
 * Starts an interaction of a medium type (Interaction/CreateInteraction).
 */
public class CreateInteractionRequest
{
	private Boolean IsRawTcpConnectionAvailable;
	/**
	 * Speed in kilobits per second as a boxed Integer; null means no measurement was set, so it
	 * cannot be unboxed without a check.
	 */
	private Integer ClientNetworkSpeedTestResultKbps;
	/**
	 * The nested object is stored by reference, so changes made to it after setting show in this
	 * request.
	 */
	private ClientSystemInfoDTO ClientSystemInfo;
	private ClientMediaEngine ClientMediaEngine;
	/**
	 * The medium type is a plain string rather than an enum, so spelling is not checked here.
	 */
	private String MediumType;
	private Boolean IsFromScreenShareInvitation;
	private Boolean IsNewEngagementModelEnabled;
	/**
	 * Optional text; null and empty are not told apart by this class.
	 */
	private String InitialMessage;

	public Boolean getIsRawTcpConnectionAvailable()
	{
		return this.IsRawTcpConnectionAvailable;
	}

	public void setIsRawTcpConnectionAvailable(Boolean value)
	{
		this.IsRawTcpConnectionAvailable = value;
	}

	public Integer getClientNetworkSpeedTestResultKbps()
	{
		return this.ClientNetworkSpeedTestResultKbps;
	}

	public void setClientNetworkSpeedTestResultKbps(Integer value)
	{
		this.ClientNetworkSpeedTestResultKbps = value;
	}

	public ClientSystemInfoDTO getClientSystemInfo()
	{
		return this.ClientSystemInfo;
	}

	public void setClientSystemInfo(ClientSystemInfoDTO value)
	{
		this.ClientSystemInfo = value;
	}

	public ClientMediaEngine getClientMediaEngine()
	{
		return this.ClientMediaEngine;
	}

	public void setClientMediaEngine(ClientMediaEngine value)
	{
		this.ClientMediaEngine = value;
	}

	public String getMediumType()
	{
		return this.MediumType;
	}

	public void setMediumType(String value)
	{
		this.MediumType = value;
	}

	public Boolean getIsFromScreenShareInvitation()
	{
		return this.IsFromScreenShareInvitation;
	}

	public void setIsFromScreenShareInvitation(Boolean value)
	{
		this.IsFromScreenShareInvitation = value;
	}

	public Boolean getIsNewEngagementModelEnabled()
	{
		return this.IsNewEngagementModelEnabled;
	}

	public void setIsNewEngagementModelEnabled(Boolean value)
	{
		this.IsNewEngagementModelEnabled = value;
	}

	public String getInitialMessage()
	{
		return this.InitialMessage;
	}

	public void setInitialMessage(String value)
	{
		this.InitialMessage = value;
	}

	public String toString()
	{
		// The nested ClientSystemInfoDTO prints through its own toString, so the output embeds its
		// bracketed form, and each null field shows as "null".
		return "CreateInteractionRequest: [IsRawTcpConnectionAvailable: " + this.IsRawTcpConnectionAvailable + ", ClientNetworkSpeedTestResultKbps: " + this.ClientNetworkSpeedTestResultKbps + ", ClientSystemInfo: " + this.ClientSystemInfo + ", ClientMediaEngine: " + this.ClientMediaEngine + ", MediumType: " + this.MediumType + ", IsFromScreenShareInvitation: " + this.IsFromScreenShareInvitation + ", IsNewEngagementModelEnabled: " + this.IsNewEngagementModelEnabled + ", InitialMessage: " + this.InitialMessage + "]";
	}

} //CreateInteractionRequest
