package com.renvetro.mobile.payment.pay.data.model;

import java.io.Serializable;
import java.util.Calendar;

/**
 * The user's repeat choices for a transfer. It is Serializable so it can travel in a Bundle or
 * Intent extra, which works because Calendar and String are serializable too.
 */
public class PaymentRecurringSelectionData implements Serializable
{
    /**
     * These defaults describe a one-off transfer: no repeat, no end date, not until-cancel, and no
     * type.
     */
    private boolean isRepeatEnabled = false;
    private Calendar repeatEndDate = null;
    private boolean isRepeatUntilCancel = false;
    private String repeatType = null;
    private String repeatTypeDisplayValue;
    private Calendar mTransferStartDate = null;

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

    /**
     * Stores the given Calendar itself, not a copy, so changing that Calendar later also changes
     * this object.
     */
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

    /**
     * Same as the end date: the caller's Calendar is kept by reference.
     */
    public void setTransferStartDate(Calendar transferStartDate)
    {
        this.mTransferStartDate = transferStartDate;
    }
}
