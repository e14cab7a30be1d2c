/*
 * Carries the settings of a know-your-customer process: its identifiers, an ordered array of step
 * descriptions, a map of text resources, timing values, stepper and camera flags, a photo view
 * type and a tracking URL. Every field is a boxed or reference type with no default, so each
 * getter returns null until its setter has run. Unboxing such a null into an int or boolean throws
 * NullPointerException. Getters and setters pass references straight through, so the caller and
 * this object share the same array and map.
 */
package com.zennotor.vcc.android.rest;

import java.util.Arrays;
import java.util.HashMap;

public class KnowYourCustomerProcessInfoSlim{
	private String ProcessId;
	private String Name;
	/**
	 * The array is stored and returned as the same object, so a change to it by either side shows
	 * up on the other side.
	 */
	private KnowYourCustomerStepInfo[] StepInfo;
	private String AgentAssistButtonContent;
	/**
	 * Kept by reference in the same way as StepInfo, and typed as the concrete HashMap class on
	 * both the getter and the setter.
	 */
	private HashMap<String, String> TextResources;
	/**
	 * Stays null rather than zero when never set, so code that reads it must check for null before
	 * using it in arithmetic.
	 */
	private Integer TimeoutInSeconds;
	private Boolean IsStepperAvailable;
	private Integer StepsBeforeLb;
	private Integer StepsAfterLb;
	private String StepperTitle;
	/**
	 * Inside this class, a bare PhotoViewType in an expression names this field, because Java
	 * picks a variable over a type that has the same simple name.
	 */
	private PhotoViewType PhotoViewType;
	private Boolean CameraChangeAvailableMobile;
	private Boolean CameraChangeAvailableDesktop;
	private String TrackingScriptUrl;
	private Integer ShowTakePhotoButtonDelayInSeconds;
	private Boolean DisableGestureDetection;

	public String getAgentAssistButtonContent() {
		return AgentAssistButtonContent;
	}
	public Boolean getCameraChangeAvailableDesktop() {
		return CameraChangeAvailableDesktop;
	}
	public Boolean getCameraChangeAvailableMobile() {
		return CameraChangeAvailableMobile;
	}
	public Boolean getDisableGestureDetection() {
		return DisableGestureDetection;
	}
	public Boolean getIsStepperAvailable() {
		return IsStepperAvailable;
	}
	public String getName() {
		return Name;
	}
	public PhotoViewType getPhotoViewType() {
		return PhotoViewType;
	}
	public String getProcessId() {
		return ProcessId;
	}
	public Integer getShowTakePhotoButtonDelayInSeconds() {
		return ShowTakePhotoButtonDelayInSeconds;
	}
	public KnowYourCustomerStepInfo[] getStepInfo() {
		return StepInfo;
	}
	public String getStepperTitle() {
		return StepperTitle;
	}
	public Integer getStepsAfterLb() {
		return StepsAfterLb;
	}
	public Integer getStepsBeforeLb() {
		return StepsBeforeLb;
	}
	public HashMap<String, String> getTextResources() {
		return TextResources;
	}
	public Integer getTimeoutInSeconds() {
		return TimeoutInSeconds;
	}
	public String getTrackingScriptUrl() {
		return TrackingScriptUrl;
	}
	public void setAgentAssistButtonContent(String agentAssistButtonContent) {
		AgentAssistButtonContent = agentAssistButtonContent;
	}
	public void setCameraChangeAvailableDesktop(Boolean cameraChangeAvailableDesktop) {
		CameraChangeAvailableDesktop = cameraChangeAvailableDesktop;
	}
	public void setCameraChangeAvailableMobile(Boolean cameraChangeAvailableMobile) {
		CameraChangeAvailableMobile = cameraChangeAvailableMobile;
	}
	public void setDisableGestureDetection(Boolean disableGestureDetection) {
		DisableGestureDetection = disableGestureDetection;
	}
	public void setIsStepperAvailable(Boolean isStepperAvailable) {
		IsStepperAvailable = isStepperAvailable;
	}
	public void setName(String name) {
		Name = name;
	}
	public void setPhotoViewType(PhotoViewType photoViewType) {
		PhotoViewType = photoViewType;
	}
	public void setProcessId(String processId) {
		ProcessId = processId;
	}
	public void setShowTakePhotoButtonDelayInSeconds(Integer showTakePhotoButtonDelayInSeconds) {
		ShowTakePhotoButtonDelayInSeconds = showTakePhotoButtonDelayInSeconds;
	}
	public void setStepInfo(KnowYourCustomerStepInfo[] stepInfo) {
		StepInfo = stepInfo;
	}
	public void setStepperTitle(String stepperTitle) {
		StepperTitle = stepperTitle;
	}
	public void setStepsAfterLb(Integer stepsAfterLb) {
		StepsAfterLb = stepsAfterLb;
	}
	public void setStepsBeforeLb(Integer stepsBeforeLb) {
		StepsBeforeLb = stepsBeforeLb;
	}
	public void setTextResources(HashMap<String, String> textResources) {
		TextResources = textResources;
	}
	public void setTimeoutInSeconds(Integer timeoutInSeconds) {
		TimeoutInSeconds = timeoutInSeconds;
	}
	public void setTrackingScriptUrl(String trackingScriptUrl) {
		TrackingScriptUrl = trackingScriptUrl;
	}
	
	@Override
	public String toString() {
		// Arrays.toString prints StepInfo element by element, or prints null when the array is
		// unset. The other fields are concatenated directly, so nulls print as null and the map
		// prints as {key=value, ...}.
		return "KnowYourCustomerProcessInfoSlim: [ProcessId: " + ProcessId + ", Name: " + Name + ", StepInfo: " + Arrays.toString(StepInfo) + ", AgentAssistButtonContent: " + AgentAssistButtonContent + ", TextResources: " + TextResources + ", TimeoutInSeconds: " + TimeoutInSeconds + ", IsStepperAvailable: " + IsStepperAvailable + ", StepsBeforeLb: " + StepsBeforeLb + ", StepsAfterLb: " + StepsAfterLb + ", StepperTitle: " + StepperTitle + ", PhotoViewType: " + PhotoViewType + ", CameraChangeAvailableMobile: " + CameraChangeAvailableMobile + ", CameraChangeAvailableDesktop: " + CameraChangeAvailableDesktop + ", TrackingScriptUrl: " + TrackingScriptUrl + ", ShowTakePhotoButtonDelayInSeconds: " + ShowTakePhotoButtonDelayInSeconds + ", DisableGestureDetection: " + DisableGestureDetection + "]";
	}
}
