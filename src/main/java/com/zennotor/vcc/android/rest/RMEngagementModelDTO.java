/*
 * Holds the session's relationship-manager engagement settings: whether the model is on, which tab
 * to display, and whether and for how long to show a tooltip. All four are boxed or reference
 * types, so any of them can be null.
 */
package com.zennotor.vcc.android.rest;

/**
 * The relationship-manager engagement model of the session.
 */
public class RMEngagementModelDTO
{
	/**
	 * Null until set. Unboxing it in an if condition while null throws NullPointerException.
	 */
	private Boolean IsRMEngagementModelEnabled;
	private RMEngagementModelTab RmEngagementModelTabToDisplay;
	/**
	 * Stored on its own. The class does not link it to TooltipDisplayTime, so a time may be
	 * present while this flag is false.
	 */
	private Boolean ShouldDisplayTooltip;
	/**
	 * A boxed Integer whose unit is not stated here. It is null until set, and unboxing it then
	 * throws.
	 */
	private Integer TooltipDisplayTime;

	public Boolean getIsRMEngagementModelEnabled()
	{
		return this.IsRMEngagementModelEnabled;
	}

	public void setIsRMEngagementModelEnabled(Boolean value)
	{
		this.IsRMEngagementModelEnabled = value;
	}

	public RMEngagementModelTab getRmEngagementModelTabToDisplay()
	{
		return this.RmEngagementModelTabToDisplay;
	}

	public void setRmEngagementModelTabToDisplay(RMEngagementModelTab value)
	{
		this.RmEngagementModelTabToDisplay = value;
	}

	public Boolean getShouldDisplayTooltip()
	{
		return this.ShouldDisplayTooltip;
	}

	public void setShouldDisplayTooltip(Boolean value)
	{
		this.ShouldDisplayTooltip = value;
	}

	public Integer getTooltipDisplayTime()
	{
		return this.TooltipDisplayTime;
	}

	public void setTooltipDisplayTime(Integer value)
	{
		this.TooltipDisplayTime = value;
	}

	public String toString()
	{
		return "RMEngagementModelDTO: [IsRMEngagementModelEnabled: " + this.IsRMEngagementModelEnabled + ", RmEngagementModelTabToDisplay: " + this.RmEngagementModelTabToDisplay + ", ShouldDisplayTooltip: " + this.ShouldDisplayTooltip + ", TooltipDisplayTime: " + this.TooltipDisplayTime + "]";
	}

} //RMEngagementModelDTO
