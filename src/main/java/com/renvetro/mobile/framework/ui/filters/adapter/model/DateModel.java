/*
 * Holds a date filter field: label and hint text, a DateFormat, minimum and maximum dates, the
 * selected date and its string form, texts and click listeners for the picker's two actions, and
 * error text. The selected date and its string are two separate fields; getters prefer the Date
 * and fall back to the string, parsing it where a Date is wanted. Only setSelectedDate adjusts the
 * inherited filterSelectedCount, by one when the date goes between null and set.
 */
package com.renvetro.mobile.framework.ui.filters.adapter.model;

import android.view.View.OnClickListener;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.Date;

public class DateModel extends BaseModel {

	private String dateLabelText;
	private String dateHintText;
	/**
	 * Raw text of the selected date. It can disagree with selectedDate after a failed parse in
	 * setDateStringValue.
	 */
	private String dateStringValue;
	private String datePickerRightActionText;
	private String datePickerLeftActionText;
	private DateFormat dateFormat;
	/**
	 * These go with datePickerLeftActionText and datePickerRightActionText, and like them are only
	 * stored and returned.
	 */
	private OnClickListener datePickerLeftActionTextOnClickListener, datePickerRightActionTextOnClickListener;
	private Date selectedDate;
	private Date minDate;
	private Date maxDate;
	private String errorText;
	private DateValidation dateValidation;

	/**
	 * The String overloads parse minDate and maxDate with the given format, so an unparseable
	 * bound throws ParseException out of the constructor. The selected date is parsed only when
	 * its string is non-empty and otherwise stays null.
	 */
	public DateModel(String dateStringValue, DateFormat dateFormat, String minDate, String maxDate,
					 String dateLabelText, String dateHintText) throws ParseException {
		this.dateStringValue = dateStringValue;
		this.dateFormat = dateFormat;
		this.dateLabelText = dateLabelText;
		this.dateHintText = dateHintText;
		this.minDate = dateFormat.parse(minDate);
		this.maxDate = dateFormat.parse(maxDate);
		if (dateStringValue != null && !dateStringValue.isEmpty()) {
			this.selectedDate = dateFormat.parse(dateStringValue);
		}
	}

	/**
	 * No constructor touches filterSelectedCount, so a date given here is not counted, yet a later
	 * setSelectedDate(null) still subtracts one.
	 */
	public DateModel(String dateStringValue, DateFormat dateFormat, String minDate, String maxDate,
					 String dateLabelText, String dateHintText, String errorText, DateValidation dateValidation) throws ParseException {
		this.dateStringValue = dateStringValue;
		this.dateFormat = dateFormat;
		this.dateLabelText = dateLabelText;
		this.dateHintText = dateHintText;
		this.errorText = errorText;
		this.minDate = dateFormat.parse(minDate);
		this.maxDate = dateFormat.parse(maxDate);
		if (dateStringValue != null && !dateStringValue.isEmpty()) {
			this.selectedDate = dateFormat.parse(dateStringValue);
		}
	}

	/**
	 * The Date overloads take the selected date as given and derive the string by formatting it
	 * with the given format.
	 */
	public DateModel(Date selectedDate, DateFormat dateFormat, Date minDate, Date maxDate,
					 String dateLabelText, String dateHintText) {
		this.dateStringValue = dateFormat.format(selectedDate);
		this.dateFormat = dateFormat;
		this.dateLabelText = dateLabelText;
		this.dateHintText = dateHintText;
		this.minDate = minDate;
		this.maxDate = maxDate;
		this.selectedDate = selectedDate;
	}

	public DateModel(Date selectedDate, DateFormat dateFormat, Date minDate, Date maxDate,
					 String dateLabelText, String dateHintText, String errorText, DateValidation dateValidation) {
		this.dateStringValue = dateFormat.format(selectedDate);
		this.dateFormat = dateFormat;
		this.dateLabelText = dateLabelText;
		this.dateHintText = dateHintText;
		this.errorText = errorText;
		this.minDate = minDate;
		this.maxDate = maxDate;
		this.selectedDate = selectedDate;
	}

	public DateModel(String identifierTag, String dateStringValue, DateFormat dateFormat, String minDate, String maxDate,
					 String dateLabelText, String dateHintText) throws ParseException {
		this.dateStringValue = dateStringValue;
		this.identifierTag = identifierTag;
		this.dateFormat = dateFormat;
		this.dateLabelText = dateLabelText;
		this.dateHintText = dateHintText;
		this.minDate = dateFormat.parse(minDate);
		this.maxDate = dateFormat.parse(maxDate);
		if (dateStringValue != null && !dateStringValue.isEmpty()) {
			this.selectedDate = dateFormat.parse(dateStringValue);
		}
	}

	public DateModel(String identifierTag, String dateStringValue, DateFormat dateFormat, String minDate, String maxDate,
					 String dateLabelText, String dateHintText, String errorText, DateValidation dateValidation) throws ParseException {
		this.identifierTag = identifierTag;
		this.dateStringValue = dateStringValue;
		this.dateFormat = dateFormat;
		this.dateLabelText = dateLabelText;
		this.dateHintText = dateHintText;
		this.errorText = errorText;
		this.minDate = dateFormat.parse(minDate);
		this.maxDate = dateFormat.parse(maxDate);
		if (dateStringValue != null && !dateStringValue.isEmpty()) {
			this.selectedDate = dateFormat.parse(dateStringValue);
		}
	}

	public DateModel(String identifierTag, Date selectedDate, DateFormat dateFormat, Date minDate, Date maxDate,
					 String dateLabelText, String dateHintText) {
		this.identifierTag = identifierTag;
		this.dateStringValue = dateFormat.format(selectedDate);
		this.dateFormat = dateFormat;
		this.dateLabelText = dateLabelText;
		this.dateHintText = dateHintText;
		this.minDate = minDate;
		this.maxDate = maxDate;
		this.selectedDate = selectedDate;
	}

	public DateModel(String identifierTag, Date selectedDate, DateFormat dateFormat, Date minDate, Date maxDate,
					 String dateLabelText, String dateHintText, String errorText, DateValidation dateValidation) {
		this.identifierTag = identifierTag;
		this.dateStringValue = dateFormat.format(selectedDate);
		this.dateFormat = dateFormat;
		this.dateLabelText = dateLabelText;
		this.dateHintText = dateHintText;
		this.errorText = errorText;
		this.minDate = minDate;
		this.maxDate = maxDate;
		this.selectedDate = selectedDate;
	}

	public DateFormat getDateFormat() {
		return dateFormat;
	}

	public String getDateHintText() {
		return dateHintText;
	}

	public String getDateLabelText() {
		return dateLabelText;
	}

	public String getDatePickerLeftActionText() {
		return datePickerLeftActionText;
	}

	public OnClickListener getDatePickerLeftActionTextOnClickListener() {
		return datePickerLeftActionTextOnClickListener;
	}

	public String getDatePickerRightActionText() {
		return datePickerRightActionText;
	}

	public OnClickListener getDatePickerRightActionTextOnClickListener() {
		return datePickerRightActionTextOnClickListener;
	}

	/**
	 * When a date is set, the string is rebuilt from it and so follows the current format. After
	 * setDateFormat switches to another pattern, the same date comes back in the new pattern.
	 */
	public String getDateStringValue() {
		if (selectedDate != null) {
			return dateFormat.format(selectedDate);
		}
		return dateStringValue;
	}

	public DateValidation getDateValidation() {
		return null;
	}

	public String getErrorText() {
		return errorText;
	}

	public Date getMaxDate() {
		return maxDate;
	}

	public Date getMinDate() {
		return minDate;
	}

	/**
	 * Without a stored date, the string is parsed on each call and the result is not kept. Any
	 * exception, including a parse failure, is printed and yields null.
	 */
	public Date getSelectedDate() {
		if (selectedDate != null) {
			return selectedDate;
		}
		if (dateStringValue != null && !dateStringValue.isEmpty()) {
			try {
				return dateFormat.parse(dateStringValue);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	/**
	 * Nothing stored is reparsed or reformatted here; only later getters use the new format.
	 */
	public void setDateFormat(DateFormat dateFormat) {
		this.dateFormat = dateFormat;
	}

	public void setDateHintText(String dateHintText) {
		this.dateHintText = dateHintText;
	}

	public void setDateLabelText(String dateLabelText) {
		this.dateLabelText = dateLabelText;
	}

	public void setDatePickerLeftActionText(String datePickerLeftActionText) {
		this.datePickerLeftActionText = datePickerLeftActionText;
	}

	public void setDatePickerLeftActionTextOnClickListener(OnClickListener datePickerLeftActionTextOnClickListener) {
		this.datePickerLeftActionTextOnClickListener = datePickerLeftActionTextOnClickListener;
	}

	public void setDatePickerRightActionText(String datePickerRightActionText) {
		this.datePickerRightActionText = datePickerRightActionText;
	}

	public void setDatePickerRightActionTextOnClickListener(OnClickListener datePickerRightActionTextOnClickListener) {
		this.datePickerRightActionTextOnClickListener = datePickerRightActionTextOnClickListener;
	}

	/**
	 * Parses the new string straight into selectedDate, bypassing setSelectedDate, so
	 * filterSelectedCount does not change. If parsing fails or the string is null, selectedDate
	 * keeps its old value. For example, with a date set, setDateStringValue("bad") leaves
	 * getDateStringValue returning the old date formatted, not "bad".
	 */
	public void setDateStringValue(String dateStringValue) {
		this.dateStringValue = dateStringValue;
		if (this.dateFormat != null && dateStringValue != null) {
			try {
				this.selectedDate = dateFormat.parse(dateStringValue);
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
	}

	public void setDateValidation(DateValidation dateValidation) {

	}

	public void setErrorText(String errorText) {
		this.errorText = errorText;
	}

	/**
	 * The bounds are only stored; this class never checks selectedDate against them.
	 */
	public void setMaxDate(Date maxDate) {
		this.maxDate = maxDate;
	}

	public void setMinDate(Date minDate) {
		this.minDate = minDate;
	}

	/**
	 * Counts only changes from null to set and from set to null. Replacing one date with another
	 * leaves the count alone, and setting null twice subtracts once.
	 */
	public void setSelectedDate(Date selectedDate) {

		if (this.selectedDate != null && selectedDate == null) {
			super.filterSelectedCount--;
		}
		if (this.selectedDate == null && selectedDate != null) {
			super.filterSelectedCount++;
		}
		this.selectedDate = selectedDate;
	}

	// Placeholder for date validation; currently unused
	interface DateValidation {
	}


}
