package com.renvetro.mobile.payment.pay.data.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Mutable holder for the values shown on a payment summary. It is built with the no-arg
 * constructor and setters, then carried between components as a Parcelable.
 */
public class PayBaseSummaryValueData implements Parcelable
{
    private String summaryTitle;
    private int paymentType;
    private String currencyCode;
    private boolean editEnabled;
    private String memo;
    private String accountName;
    private boolean confirmed;
    private boolean scheduled;
    private String referenceId;
    private String confirmationNumber;
    private String statusText;
    private PaymentPreConfirmationData preConfirmation;
    private QRISPaymentPreConfirmationData qrisPreConfirmation;
    private String amountText;
    private String fromAccount;
    private String toAccount;
    private String scheduledDate;
    private String note;
    private String displayAmount;
    private String dueDateText;
    private String limitText;
    private String payeeName;
    private String referenceLabel;
    private String transferDate;
    private String recipientId;
    private boolean recurring;

    public void setConfirmed(boolean confirmed)
    {
        this.confirmed = confirmed;
    }

    public void setNote(String note)
    {
        this.note = note;
    }

    public void setAccountName(String accountName)
    {
        this.accountName = accountName;
    }

    public void setEditEnabled(boolean editEnabled)
    {
        this.editEnabled = editEnabled;
    }

    public void setCurrencyCode(String currencyCode)
    {
        this.currencyCode = currencyCode;
    }

    public void setFromAccount(String fromAccount)
    {
        this.fromAccount = fromAccount;
    }

    public void setAmountText(String amountText)
    {
        this.amountText = amountText;
    }

    public void setScheduled(boolean scheduled)
    {
        this.scheduled = scheduled;
    }

    public void setConfirmationNumber(String confirmationNumber)
    {
        this.confirmationNumber = confirmationNumber;
    }

    public void setStatusText(String statusText)
    {
        this.statusText = statusText;
    }

    public void setPayeeName(String payeeName)
    {
        this.payeeName = payeeName;
    }

    public void setToAccount(String toAccount)
    {
        this.toAccount = toAccount;
    }

    public void setReferenceLabel(String referenceLabel)
    {
        this.referenceLabel = referenceLabel;
    }

    public void setQrisPreConfirmation(QRISPaymentPreConfirmationData qrisPreConfirmation)
    {
        this.qrisPreConfirmation = qrisPreConfirmation;
    }

    public void setPreConfirmation(PaymentPreConfirmationData preConfirmation)
    {
        this.preConfirmation = preConfirmation;
    }

    public void setTransferDate(String transferDate)
    {
        this.transferDate = transferDate;
    }

    public void setRecurring(boolean recurring)
    {
        this.recurring = recurring;
    }

    public void setRecipientId(String recipientId)
    {
        this.recipientId = recipientId;
    }

    public void setScheduledDate(String scheduledDate)
    {
        this.scheduledDate = scheduledDate;
    }

    public void setReferenceId(String referenceId)
    {
        this.referenceId = referenceId;
    }

    public void setMemo(String memo)
    {
        this.memo = memo;
    }

    /**
     * paymentType is a plain int code, and no range is checked here.
     */
    public void setPaymentType(int paymentType)
    {
        this.paymentType = paymentType;
    }

    public void setDueDateText(String dueDateText)
    {
        this.dueDateText = dueDateText;
    }

    public void setLimitText(String limitText)
    {
        this.limitText = limitText;
    }

    public void setDisplayAmount(String displayAmount)
    {
        this.displayAmount = displayAmount;
    }

    public String getAccountName()
    {
        return accountName;
    }

    public void setSummaryTitle(String summaryTitle)
    {
        this.summaryTitle=summaryTitle;
    }

    public String getCurrencyCode()
    {
        return currencyCode;
    }

    public String getFromAccount()
    {
        return fromAccount;
    }

    public String getAmountText()
    {
        return amountText;
    }
    public String getConfirmationNumber()
    {
        return confirmationNumber;
    }

    public String getStatusText()
    {
        return statusText;
    }

    public String getPayeeName()
    {
        return payeeName;
    }
    public String getReferenceLabel()
    {
        return referenceLabel;
    }
    public String getToAccount()
    {
        return toAccount;
    }

    public QRISPaymentPreConfirmationData getQrisPreConfirmation()
    {
        return qrisPreConfirmation;
    }

    public PaymentPreConfirmationData getPreConfirmation()
    {
        return preConfirmation;
    }

    public String getTransferDate()
    {
        return transferDate;
    }

    public String getRecipientId()
    {
        return recipientId;
    }

    public String getScheduledDate()
    {
        return scheduledDate;
    }

    public String getReferenceId()
    {
        return referenceId;
    }

    public String getMemo()
    {
        return memo;
    }

    public int getPaymentType()
    {
        return paymentType;
    }

    public String getDueDateText()
    {
        return dueDateText;
    }

    public String getLimitText()
    {
        return limitText;
    }

    public String getNote()
    {
        return note;
    }

    public String getDisplayAmount()
    {
        return displayAmount;
    }

    public String getSummaryTitle()
    {
        return summaryTitle;
    }

    public boolean isConfirmed()
    {
        return confirmed;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // This write order is the wire format. The Parcel constructor reads the same fields in
        // exactly this sequence, so any field added, removed or moved here must change there too.
        dest.writeInt(paymentType);
        dest.writeString(memo);
        dest.writeString(accountName);
        // The flag is written as a single byte, 1 or 0.
        dest.writeByte((byte) (confirmed ? 1 : 0));
        dest.writeString(referenceId);
        dest.writeString(confirmationNumber);
        dest.writeString(statusText);
        // writeParcelable records the class name before the data. A null preConfirmation or
        // qrisPreConfirmation is written as a null marker and read back as null.
        dest.writeParcelable(preConfirmation, flags);
        dest.writeParcelable(qrisPreConfirmation, flags);
        dest.writeString(fromAccount);
        dest.writeString(toAccount);
        dest.writeString(scheduledDate);
        dest.writeString(note);
        dest.writeString(displayAmount);
        dest.writeString(dueDateText);
        dest.writeString(limitText);
        dest.writeString(referenceLabel);
    }
    public boolean isEditEnabled()
    {
        return editEnabled;
    }

    public boolean isScheduled()
    {
        return scheduled;
    }

    public boolean isRecurring()
    {
        return recurring;
    }

    /**
     * Every field starts at its Java default (null, 0 or false) until a setter is called.
     */
    public PayBaseSummaryValueData()
    {

    }

    /**
     * Mirrors writeToParcel and must keep the same order and types: an int, then strings, one
     * byte, strings, two Parcelables, then the remaining strings.
     */
    protected PayBaseSummaryValueData(android.os.Parcel in)
    {
        paymentType = in.readInt();
        memo = in.readString();
        accountName = in.readString();
        // Only a byte equal to 1 counts as confirmed. writeToParcel only ever writes 0 or 1.
        confirmed = in.readByte() == 1;
        referenceId = in.readString();
        confirmationNumber = in.readString();
        statusText = in.readString();
        // Each nested read uses its own class's loader, so that type's CREATOR can be found when
        // unparcelling.
        preConfirmation = in.readParcelable(PaymentPreConfirmationData.class.getClassLoader());
        qrisPreConfirmation = in.readParcelable(QRISPaymentPreConfirmationData.class.getClassLoader());
        fromAccount = in.readString();
        toAccount = in.readString();
        scheduledDate = in.readString();
        note = in.readString();
        displayAmount = in.readString();
        dueDateText = in.readString();
        limitText = in.readString();
        referenceLabel = in.readString();
    }

    public static final Creator<PayBaseSummaryValueData> CREATOR = new Creator<PayBaseSummaryValueData>()
    {
        @Override
        public PayBaseSummaryValueData createFromParcel(Parcel in)
        {
            return new PayBaseSummaryValueData(in);
        }

        @Override
        public PayBaseSummaryValueData[] newArray(int size)
        {
            return new PayBaseSummaryValueData[size];
        }
    };
}
