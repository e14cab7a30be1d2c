/*
 * Holds the label, hint, default value and entered value of an amount filter field, plus error
 * text and separators. The entered value starts as the default. setAmountEnteredValue keeps the
 * inherited filterSelectedCount in step, adding or removing one when the value moves between empty
 * and filled. setDefaultAmountValue resets the entered value without touching that count.
 */
package com.renvetro.mobile.framework.ui.filters.adapter.model;

import com.renvetro.mobile.framework.ui.utils.StringUtils;

public class AmountModel extends BaseModel {

	private String amountFieldLabelText;
	private String amountFieldHintText;
	private String amountEnteredValue;
	private String defaultAmountValue;
	private String errorText;
	private AmountValidation amountValidation;
	private String amountSeparator;
	private String decimalSeparator;

	/**
	 * The constructors copy the default into the entered value but never change
	 * filterSelectedCount, so a non-empty default is not counted. For example, with default "100",
	 * a later setAmountEnteredValue("") still subtracts one.
	 */
	public AmountModel(String identifierTag, String amountFieldLabelText, String amountFieldHintText,
					   String defaultAmountValue) {
		this.identifierTag = identifierTag;
		this.amountFieldLabelText = amountFieldLabelText;
		this.amountFieldHintText = amountFieldHintText;
		this.defaultAmountValue = defaultAmountValue;
		this.amountEnteredValue = defaultAmountValue;
	}

	/**
	 * The overloads without identifierTag leave it at whatever value BaseModel gives it.
	 */
	public AmountModel(String amountFieldLabelText, String amountFieldHintText, String defaultAmountValue) {
		this.amountFieldLabelText = amountFieldLabelText;
		this.amountFieldHintText = amountFieldHintText;
		this.defaultAmountValue = defaultAmountValue;
		this.amountEnteredValue = defaultAmountValue;
	}

	public AmountModel(String amountFieldLabelText, String amountFieldHintText, String defaultAmountValue, String errorText,
					   AmountValidation amountValidation) {
		this.amountFieldLabelText = amountFieldLabelText;
		this.amountFieldHintText = amountFieldHintText;
		this.defaultAmountValue = defaultAmountValue;
		this.errorText = errorText;
		this.amountEnteredValue = defaultAmountValue;
	}

	public AmountModel(String identifierTag, String amountFieldLabelText, String amountFieldHintText,
					   String defaultAmountValue, String errorText, AmountValidation amountValidation) {
		this.identifierTag = identifierTag;
		this.amountFieldLabelText = amountFieldLabelText;
		this.amountFieldHintText = amountFieldHintText;
		this.defaultAmountValue = defaultAmountValue;
		this.errorText = errorText;
		this.amountEnteredValue = defaultAmountValue;
	}

	/**
	 * Falls back to the default when nothing is entered. With default "100", this still returns
	 * "100" after setAmountEnteredValue("").
	 */
	public String getAmountEnteredValue() {
		if (amountEnteredValue != null && !amountEnteredValue.isEmpty()) {
			return amountEnteredValue;
		}else {
			return defaultAmountValue;
		}

	}

	public String getAmountFieldHintText() {
		return amountFieldHintText;
	}

	public String getAmountFieldLabelText() {
		return amountFieldLabelText;
	}

	public String getAmountSeparator() {
		return amountSeparator;
	}

	public AmountValidation getAmountValidation() {
		return null;
	}

	public String getDecimalSeparator() {
		return decimalSeparator;
	}

	public String getDefaultAmountValue() {
		return defaultAmountValue;
	}

	public String getErrorText() {
		return errorText;
	}

	public void setAmountEnteredValue(String amountEnteredValue) {

		// Only changes between empty and filled are counted, as judged by
		// StringUtils.isNullOrEmpty. "10" to "20" leaves the count alone, "" to "10" adds one, and
		// "10" to null removes one.
		if(!StringUtils.isNullOrEmpty(amountEnteredValue) && StringUtils.isNullOrEmpty(this.amountEnteredValue)){
			super.filterSelectedCount++;
		}else if(StringUtils.isNullOrEmpty(amountEnteredValue) && !StringUtils.isNullOrEmpty(this.amountEnteredValue)){
			super.filterSelectedCount--;
		}

		this.amountEnteredValue = amountEnteredValue;
	}

	public void setAmountFieldHintText(String amountFieldHintText) {
		this.amountFieldHintText = amountFieldHintText;
	}

	public void setAmountFieldLabelText(String amountFieldLabelText) {
		this.amountFieldLabelText = amountFieldLabelText;
	}

	public void setAmountSeparator(String amountSeparator) {
		this.amountSeparator = amountSeparator;
	}

	public void setAmountValidation(AmountValidation amountValidation) {

	}

	public void setDecimalSeparator(String decimalSeparator) {
		this.decimalSeparator = decimalSeparator;
	}

	public void setDefaultAmountValue(String defaultAmountValue) {
		// Overwrites any entered value, and the count stays as it was even when this switches
		// between empty and filled.
		this.defaultAmountValue = defaultAmountValue;
		this.amountEnteredValue = defaultAmountValue;
	}

	public void setErrorText(String errorText) {
		this.errorText = errorText;
	}

	// Placeholder for amount validation; currently unused
	interface AmountValidation {

	}
}
