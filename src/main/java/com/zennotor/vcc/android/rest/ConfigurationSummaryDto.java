/*
 * Holds six boxed flags, three giving the current microphone, camera and Wi-Fi state and three
 * marking whether each of those changed; it stores them and prints them in toString.
 */
package com.zennotor.vcc.android.rest;

/**
 * The client's microphone, camera and Wi-Fi state and what changed.
 */
public class ConfigurationSummaryDto
{
	/**
	 * Each current-state flag is paired by name with a Changed flag below; the class does not
	 * compute one from the other, so a sender must set both.
	 */
	private Boolean IsMicrophoneActive;
	private Boolean IsCameraActive;
	private Boolean IsMobileWiFiActive;
	/**
	 * These Changed flags are independent of the values above, so a change with the device now off
	 * is shown as true here and false above.
	 */
	private Boolean ChangedMicrophoneState;
	private Boolean ChangedCameraState;
	private Boolean ChangedMobileWiFiState;

	public Boolean getIsMicrophoneActive()
	{
		return this.IsMicrophoneActive;
	}

	public void setIsMicrophoneActive(Boolean value)
	{
		this.IsMicrophoneActive = value;
	}

	public Boolean getIsCameraActive()
	{
		return this.IsCameraActive;
	}

	public void setIsCameraActive(Boolean value)
	{
		this.IsCameraActive = value;
	}

	public Boolean getIsMobileWiFiActive()
	{
		return this.IsMobileWiFiActive;
	}

	public void setIsMobileWiFiActive(Boolean value)
	{
		this.IsMobileWiFiActive = value;
	}

	public Boolean getChangedMicrophoneState()
	{
		return this.ChangedMicrophoneState;
	}

	public void setChangedMicrophoneState(Boolean value)
	{
		this.ChangedMicrophoneState = value;
	}

	public Boolean getChangedCameraState()
	{
		return this.ChangedCameraState;
	}

	public void setChangedCameraState(Boolean value)
	{
		this.ChangedCameraState = value;
	}

	public Boolean getChangedMobileWiFiState()
	{
		return this.ChangedMobileWiFiState;
	}

	public void setChangedMobileWiFiState(Boolean value)
	{
		this.ChangedMobileWiFiState = value;
	}

	public String toString()
	{
		// All six flags print in declaration order, with unset ones shown as "null".
		return "ConfigurationSummaryDto: [IsMicrophoneActive: " + this.IsMicrophoneActive + ", IsCameraActive: " + this.IsCameraActive + ", IsMobileWiFiActive: " + this.IsMobileWiFiActive + ", ChangedMicrophoneState: " + this.ChangedMicrophoneState + ", ChangedCameraState: " + this.ChangedCameraState + ", ChangedMobileWiFiState: " + this.ChangedMobileWiFiState + "]";
	}

} //ConfigurationSummaryDto
