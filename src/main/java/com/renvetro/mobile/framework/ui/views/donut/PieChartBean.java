/*
 * Holds one slice's description, fraction, value and display strings. The donut view reads only
 * its sweep angle, which is set through setSweepAngle or the (int, float) constructor.
 */
package com.renvetro.mobile.framework.ui.views.donut;

import android.util.Log;

public class PieChartBean
{

	private String		pieDesc;
	private float		percentage;

	private float		sweepAngle;

	private float value;
	private String formattedValue;
	private String percentageValue;

	private int		maxValue	= 100;

	public PieChartBean(float percentage, String pieDesc)
	{

		// Values above 1 are taken as percents and divided by 100, so 25 becomes 0.25. Values up
		// to and including 1 are kept as fractions. Each constructor that takes a percentage
		// applies this rule.
		if(percentage>1){
			this.percentage = percentage/100;
			Log.i("percentage",""+percentage);
		}else{
			this.percentage = percentage;
		}
		this.pieDesc = pieDesc;

	}
	public PieChartBean(float percentage, String pieDesc, float value,String formattedValue,String percentageValue)
	{

		if(percentage>1){
			this.percentage = percentage/100;
			Log.i("percentage",""+percentage);
		}else{
			this.percentage = percentage;
		}
		this.pieDesc = pieDesc;
		this.value = value;
		this.formattedValue = formattedValue;
		this.percentageValue = percentageValue;

	}
	
	public PieChartBean(float percentage, String pieDesc, String formattedValue,String percentageValue)
	{

		if(percentage>1){
			this.percentage = percentage/100;
			Log.i("percentage",""+percentage);
		}else{
			this.percentage = percentage;
		}
		this.pieDesc = pieDesc;

		this.formattedValue = formattedValue;
		this.percentageValue = percentageValue;

	}
	
	
	public PieChartBean(float percentage, String pieDesc, float value)
	{
		if(percentage>1){
			this.percentage = percentage/100;
			Log.i("percentage",""+percentage);
		}else{
			this.percentage = percentage;
		}
		this.pieDesc = pieDesc;
		this.value = value;
	}

	public PieChartBean( int index,float sweepAngle){
		// Only the sweep angle is set; percentage and value stay 0, and the text fields stay null.
		this.sweepAngle = sweepAngle;
	}
	

	/**
	 * @return the formattedValue
	 */
	public String getFormattedValue()
	{
		return formattedValue;
	}

	/**
	 * @return the percentage
	 */
	public float getPercentage()
	{
		return percentage;
	}

	public String getPercentageValue() {
		return percentageValue;
	}

	/**
	 * @return the pieDesc
	 */
	public String getPieDesc()
	{
		return pieDesc;
	}

	public float getSweepAngle()
	{
		return sweepAngle;
	}

	
	public float getValue() {
		return value;
	}


	/**
	 * @param formattedValue the formattedValue to set
	 */
	public void setFormattedValue(String formattedValue)
	{
		this.formattedValue = formattedValue;
	}

	/**
	 * @param percentage
	 *            the percentage to set
	 */
	public void setPercentage(float percentage)
	{
		// Stored as given, without the percent-to-fraction conversion that the constructors apply.
		this.percentage = percentage;
	}

	public void setPercentageValue(String percentageValue) {
		this.percentageValue = percentageValue;
	}

	/**
	 * @param pieDesc
	 *            the pieDesc to set
	 */
	public void setPieDesc(String pieDesc)
	{
		this.pieDesc = pieDesc;
	}

	public void setSweepAngle(float sweepAngle)
	{
		// Degrees this slice covers in the chart, not counting the gap the view adds after it.
		this.sweepAngle = sweepAngle;
	}
	
	public void setValue(float value) {
		this.value = value;
	}

}
