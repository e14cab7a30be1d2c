/*
 * Holds the text a recurring-payment screen displays, such as headers, button labels, date-picker
 * wording, disclaimers and lists of frequency choices, in a mutable java.io.Serializable bean. The
 * first group of fields has both getters and setters, while the later group exposes getters only.
 * Serializing an instance also serializes its lists, which works only when each list object and
 * its elements are serializable.
 */
package com.renvetro.mobile.payment.pay.data.model;

import java.io.Serializable;
import java.util.List;

public class PaymentRecurringViewData implements Serializable
{
    /**
     * header, headerText and headerTitle are three independent fields; setHeader changes only
     * header.
     */
    private String header;
    private String earliestDateText;
    private String selectDateText;
    private String startDate;
    private String endOnText;
    private String endOnUntilText;
    /**
     * cancelAction, cancelText and calenderCancelAction are separate strings, as are doneAction,
     * confirmText and calenderDoneAction, so the calender-prefixed pair can carry different text
     * from the plain pair.
     */
    private String cancelAction;
    private String doneAction;
    private String calenderDoneAction;
    private String calenderCancelAction;
    /**
     * a11yButton and a11ySelected are plain strings with setters. roleDescription and
     * selectedStateDescription are different fields with getters only.
     */
    private String a11yButton;
    private String a11ySelected;
    private String frequencyHeader;
    private String untilText;
    private String transferDisclaimerText;
    /**
     * The list reference is stored as given, so a caller that later adds to or clears its own list
     * changes what getButtonTexts returns.
     */
    private List<String> buttonTexts;
    private String cancelText;
    private String confirmText;
    private String datePickerMessage;
    private String datePickerSubtitle;
    private String datePickerTitle;
    private String earliestStartDateDisclaimer;
    private String endDateLabel;
    private String endOnDatePrefix;
    private String endOnHeader;
    private String endOnSelectDateText;
    private String endOptionOneText;
    private String endOptionTwoText;
    /**
     * frequencyList holds strings, while frequencyOptions can hold any element type; the class
     * keeps no link between the two.
     */
    private List<String> frequencyList;
    /**
     * Declared with a wildcard element type, so callers read elements as Object and must cast, and
     * the returned list accepts no added element other than null.
     */
    private List<?> frequencyOptions;
    private String headerText;
    private String headerTitle;
    private String roleDescription;
    private String saveText;
    private String selectedStateDescription;
    private String startDateLabel;
    private String subHeaderText;
    private String titleText;
    private String transferDisclaimer;
    private String untilCancelledText;

    /**
     * Returns the stored list itself, not a copy.
     */
    public List<String> getButtonTexts()
    {
        return buttonTexts;
    }

    public void setButtonTexts(List<String> buttonTexts)
    {
        this.buttonTexts = buttonTexts;
    }

    public String getA11yButton()
    {
        return a11yButton;
    }

    public String getA11ySelected()
    {
        return a11ySelected;
    }

    public String getCalenderCancelAction()
    {
        return calenderCancelAction;
    }

    public String getCalenderDoneAction()
    {
        return calenderDoneAction;
    }

    public String getCancelAction()
    {
        return cancelAction;
    }

    public String getDoneAction()
    {
        return doneAction;
    }

    public String getEarliestDateText()
    {
        return earliestDateText;
    }

    public String getEndOnText()
    {
        return endOnText;
    }

    public String getEndOnUntilText()
    {
        return endOnUntilText;
    }

    public String getFrequencyHeader()
    {
        return frequencyHeader;
    }

    public String getHeader()
    {
        return header;
    }

    public String getSelectDateText()
    {
        return selectDateText;
    }

    public String getStartDate()
    {
        return startDate;
    }

    public String getTransferDisclaimerText()
    {
        return transferDisclaimerText;
    }

    public String getUntilText()
    {
        return untilText;
    }

    public void setA11yButton(String a11yButton)
    {
        this.a11yButton = a11yButton;
    }

    public void setA11ySelected(String a11ySelected)
    {
        this.a11ySelected = a11ySelected;
    }

    public void setCalenderCancelAction(String calenderCancelAction)
    {
        this.calenderCancelAction = calenderCancelAction;
    }

    public void setCalenderDoneAction(String calenderDoneAction)
    {
        this.calenderDoneAction = calenderDoneAction;
    }

    public void setCancelAction(String cancelAction)
    {
        this.cancelAction = cancelAction;
    }

    public void setDoneAction(String doneAction)
    {
        this.doneAction = doneAction;
    }

    public void setEarliestDateText(String earliestDateText)
    {
        this.earliestDateText = earliestDateText;
    }

    public void setEndOnText(String endOnText)
    {
        this.endOnText = endOnText;
    }

    public void setEndOnUntilText(String endOnUntilText)
    {
        this.endOnUntilText = endOnUntilText;
    }

    public void setFrequencyHeader(String frequencyHeader)
    {
        this.frequencyHeader = frequencyHeader;
    }

    public void setHeader(String header)
    {
        this.header = header;
    }

    public void setSelectDateText(String selectDateText)
    {
        this.selectDateText = selectDateText;
    }

    /**
     * startDate here is a String for display, not the Calendar that PaymentRecurringSelectionData
     * uses.
     */
    public void setStartDate(String startDate)
    {
        this.startDate = startDate;
    }

    /**
     * transferDisclaimerText has this setter, while the separate transferDisclaimer field is read
     * through getTransferDisclaimer and has no setter.
     */
    public void setTransferDisclaimerText(String transferDisclaimerText)
    {
        this.transferDisclaimerText = transferDisclaimerText;
    }

    /**
     * untilText and untilCancelledText are separate fields, and only untilText can be set here.
     */
    public void setUntilText(String untilText)
    {
        this.untilText = untilText;
    }



    /**
     * The getters from here on have no matching setters in this class.
     */
    public String getCancelText() {
        return cancelText;
    }

    public String getConfirmText() {
        return confirmText;
    }

    public String getDatePickerMessage() {
        return datePickerMessage;
    }

    public String getDatePickerSubtitle() {
        return datePickerSubtitle;
    }

    public String getDatePickerTitle() {
        return datePickerTitle;
    }

    public String getEarliestStartDateDisclaimer() {
        return earliestStartDateDisclaimer;
    }

    /**
     * endDateLabel, endOnHeader, endOnText and endOnDatePrefix are all independent strings; none
     * is derived from another.
     */
    public String getEndDateLabel() {
        return endDateLabel;
    }

    public String getEndOnDatePrefix() {
        return endOnDatePrefix;
    }

    public String getEndOnHeader() {
        return endOnHeader;
    }

    public String getEndOnSelectDateText() {
        return endOnSelectDateText;
    }

    public String getEndOptionOneText() {
        return endOptionOneText;
    }

    public String getEndOptionTwoText() {
        return endOptionTwoText;
    }

    public List<String> getFrequencyList() {
        return frequencyList;
    }

    public List<?> getFrequencyOptions() {
        return frequencyOptions;
    }

    public String getHeaderText() {
        return headerText;
    }

    public String getHeaderTitle() {
        return headerTitle;
    }

    public String getRoleDescription() {
        return roleDescription;
    }

    public String getSaveText() {
        return saveText;
    }

    public String getSelectedStateDescription() {
        return selectedStateDescription;
    }

    public String getStartDateLabel() {
        return startDateLabel;
    }

    public String getSubHeaderText() {
        return subHeaderText;
    }

    public String getTitleText() {
        return titleText;
    }

    public String getTransferDisclaimer() {
        return transferDisclaimer;
    }

    public String getUntilCancelledText() {
        return untilCancelledText;
    }




}
