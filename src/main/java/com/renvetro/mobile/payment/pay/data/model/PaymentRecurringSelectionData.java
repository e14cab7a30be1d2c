/*
 * Records recurring-payment choices, such as whether repeating is on, its type, start and end
 * dates and until-cancelled, as a mutable bean that Java serialization can write whole. The
 * getters and setters only read and write fields; getFrequencyText is the one method that chooses
 * a value. Several ideas have two independent fields, for example repeatEndDate and endDate, so
 * code that sets one must read the same one back.
 */
package com.renvetro.mobile.payment.pay.data.model;

import java.io.Serializable;
import java.util.Calendar;

public class PaymentRecurringSelectionData implements Serializable
{
    /**
     * These explicit false and null starting values match Java defaults, and the no-arg
     * constructor adds nothing to them.
     */
    private boolean isRepeatEnabled = false;
    /**
     * Calendar fields hold the caller's own object, not a copy, so later edits to that Calendar
     * also change the stored date.
     */
    private Calendar repeatEndDate = null;
    /**
     * isRepeatUntilCancel and untilCancelled are unrelated in code: setRepeatUntilCancel never
     * touches untilCancelled, and setUntilCancelled never touches isRepeatUntilCancel.
     */
    private boolean isRepeatUntilCancel = false;
    private String repeatType = null;
    private String repeatTypeDisplayValue;
    private Calendar mTransferStartDate = null;
    private String displayText;
    private boolean enabled;
    /**
     * endDate, set by setEndDate, is distinct from repeatEndDate, and startDate is distinct from
     * mTransferStartDate.
     */
    private Calendar endDate;
    private boolean endOptionSelected;
    private String frequency;
    private String frequencyDisplayValue;
    private String frequencyType;
    private String intervalCount;
    private String label;
    private boolean noEndDate;
    private boolean recurring;
    private String recurringFrequency;
    private boolean recurringSelected;
    private String scheduleLabel;
    private String scheduledDate;
    private Calendar startDate;
    private String statusText;
    private String typeCode;
    private boolean untilCancelled;

    public PaymentRecurringSelectionData()
    {
    }

    public Calendar getRepeatEndDate()
    {
        return repeatEndDate;
    }

    public String getRepeatType()
    {
        return repeatType;
    }

    public String getRepeatTypeDisplayValue()
    {
        return repeatTypeDisplayValue;
    }

    public Calendar getTransferStartDate()
    {
        return mTransferStartDate;
    }

    public boolean isRepeatEnabled()
    {
        return isRepeatEnabled;
    }

    public boolean isRepeatUntilCancel()
    {
        return isRepeatUntilCancel;
    }

    public void setRepeatEnabled(boolean isRepeatEnabled)
    {
        this.isRepeatEnabled = isRepeatEnabled;
    }

    public void setRepeatEndDate(Calendar repeatEndDate)
    {
        this.repeatEndDate = repeatEndDate;
    }

    public void setRepeatType(String repeatType)
    {
        this.repeatType = repeatType;
    }

    public void setRepeatTypeDisplayValue(String repeatTypeDisplayValue)
    {
        this.repeatTypeDisplayValue = repeatTypeDisplayValue;
    }

    public void setRepeatUntilCancel(boolean isRepeatUntilCancel)
    {
        this.isRepeatUntilCancel = isRepeatUntilCancel;
    }

    public void setTransferStartDate(Calendar transferStartDate)
    {
        this.mTransferStartDate = transferStartDate;
    }



    public String getDisplayText() {
        return displayText;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public Calendar getEndDate() {
        return endDate;
    }

    public void setEndDate(Calendar endDate) {
        this.endDate = endDate;
    }

    public void setEndOptionSelected(boolean endOptionSelected) {
        this.endOptionSelected = endOptionSelected;
    }

    public String getFrequency() {
        return frequency;
    }

    public void setFrequency(String frequency) {
        this.frequency = frequency;
    }

    public void setFrequencyDisplayValue(String frequencyDisplayValue) {
        this.frequencyDisplayValue = frequencyDisplayValue;
    }

    /**
     * Prefers the display value and falls back to the raw frequency only when the display value is
     * null. For example, with frequencyDisplayValue null and frequency set to MONTHLY, it returns
     * MONTHLY, while an empty display string is returned as it is.
     */
    public String getFrequencyText() {
        return frequencyDisplayValue != null ? frequencyDisplayValue : frequency;
    }

    public String getFrequencyType() {
        return frequencyType;
    }

    public void setFrequencyType(String frequencyType) {
        this.frequencyType = frequencyType;
    }

    /**
     * The interval count is kept as text, with no parsing or range check here.
     */
    public String getIntervalCount() {
        return intervalCount;
    }

    public String getLabel() {
        return label;
    }

    /**
     * noEndDate is set only through setNoEndDate and has no link to untilCancelled or
     * endOptionSelected.
     */
    public boolean isNoEndDate() {
        return noEndDate;
    }

    public void setNoEndDate(boolean noEndDate) {
        this.noEndDate = noEndDate;
    }

    public boolean isRecurring() {
        return recurring;
    }

    public String getRecurringFrequency() {
        return recurringFrequency;
    }

    public boolean isRecurringSelected() {
        return recurringSelected;
    }

    public String getScheduleLabel() {
        return scheduleLabel;
    }

    public String getScheduledDate() {
        return scheduledDate;
    }

    public Calendar getStartDate() {
        return startDate;
    }

    public void setStartDate(Calendar startDate) {
        this.startDate = startDate;
    }

    public String getStatusText() {
        return statusText;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public boolean isUntilCancelled() {
        return untilCancelled;
    }

    public void setUntilCancelled(boolean untilCancelled) {
        this.untilCancelled = untilCancelled;
    }




}
