/*
 * Carries the values one payment summary screen shows, from plain text and flags to nested review
 * data, as a mutable bean that setters fill after the no-arg constructor. It crosses Android
 * component boundaries as a Parcelable: writeToParcel flattens fields into a fixed sequence, and
 * the protected Parcel constructor, reached through CREATOR, reads that sequence back. Only the
 * fields named in writeToParcel survive that trip; the rest come back as null, false or zero.
 * Three getters share the single preConfirmation field. The nested PaymentData, PaymentDetails and
 * SummaryInfo classes are read-only holders that are never parcelled.
 */
package com.renvetro.mobile.payment.pay.data.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PayBaseSummaryValueData implements Parcelable
{
    /**
     * Held only in memory: setSummaryTitle sets it and getSummaryTitle returns it, but
     * writeToParcel does not write it, so a copy rebuilt from a Parcel has it null.
     */
    private String summaryTitle;
    /**
     * Numeric payment kind, stored as given with no range check. It is the first value written to
     * and read from the Parcel, so every later read depends on it coming first.
     */
    private int paymentType;
    private String currencyCode;
    /**
     * Like summaryTitle, the fields editEnabled, transferDate, recipientId and recurring have
     * setters but no slot in writeToParcel, so they read as false or null on an instance rebuilt
     * from a Parcel.
     */
    private boolean editEnabled;
    private String memo;
    private String accountName;
    /**
     * Boolean flags such as this one are written with writeByte as 1 or 0 and are decoded by
     * testing that byte in the Parcel constructor.
     */
    private boolean confirmed;
    private boolean scheduled;
    private String referenceId;
    private String confirmationNumber;
    private String statusText;
    /**
     * Backing field for setPreConfirmation and setPreConfirmationData and for getConfirmationData,
     * getPreConfirmationData and getPreConfirmation, so every one of those getters sees the latest
     * value from either setter.
     */
    private PaymentPreConfirmationData preConfirmation;
    /**
     * Kept apart from preConfirmation. Either field or both may be null, and each non-null object
     * is flattened by its own writeToParcel inside this object's Parcel.
     */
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
    private String billNumber;
    private String billReference;
    private String billType;
    private String billTypeDescription;
    private boolean conversionInfoShown;
    private String endDate;
    private String feeDescription;
    private boolean feeEnabled;
    private String feeValue;
    private String flowType;
    private String frequency;
    private String fxSummary;
    private String payeeEnrollmentStatus;
    /**
     * The PaymentData, PaymentDetails and SummaryInfo references have getters but no setter here,
     * neither constructor assigns them, and writeToParcel does not write them.
     */
    private PaymentData paymentData;
    private PaymentDetails paymentDetails;
    private String paymentResult;
    private String paymentStatus;
    private PaymentPreConfirmationData preConfirmationData;
    private String recipientName;
    private String recipientType;
    private boolean recurringEnabled;
    private String referenceNumber;
    /**
     * resultStatus and status are separate ints, each parcelled with writeInt; setResultStatus and
     * setStatus each change only their own field.
     */
    private int resultStatus;
    private boolean savePayee;
    private String savePayeeStatus;
    private String state;
    private int status;
    private SummaryInfo summary;
    private String transactionId;
    private String transactionReferenceId;
    private String transactionStatus;
    private String transferPurpose;
    private String transferTiming;
    private String version;
    private String recurringFrequency;

    /**
     * Setters in this class store the argument as given, with no null check or copy, so nested
     * objects passed in stay shared with the caller.
     */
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

    /**
     * Stores only the reference, so later changes the caller makes to that object show up here
     * until the object is parcelled.
     */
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

    /** The review screen's data, under the names the summary screens read it by. */
    public PaymentPreConfirmationData getConfirmationData()
    {
        return preConfirmation;
    }

    /**
     * Returns the same reference as getConfirmationData and getPreConfirmation.
     */
    public PaymentPreConfirmationData getPreConfirmationData()
    {
        return preConfirmation;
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

    /**
     * Returning 0 declares no special contents such as file descriptors; the values written are
     * ints, strings, bytes and nested Parcelables.
     */
    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * This write order is the Parcel format, and the Parcel constructor must read the same values
     * in the same order. A field that is added, removed or moved must change both methods
     * together, or each later value lands in the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeInt(paymentType);
        dest.writeString(memo);
        dest.writeString(accountName);
        // confirmed is stored as 1 or 0 so the constructor can rebuild it from one byte.
        dest.writeByte((byte) (confirmed ? 1 : 0));
        dest.writeString(referenceId);
        dest.writeString(confirmationNumber);
        dest.writeString(statusText);
        // writeParcelable writes the nested object's class name before its contents, or a null
        // marker when the field is null, which readParcelable in the constructor turns back into
        // null.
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
        dest.writeString(billNumber);
        dest.writeString(billReference);
        dest.writeString(billType);
        dest.writeString(billTypeDescription);
        dest.writeByte((byte) (conversionInfoShown ? 1 : 0));
        dest.writeString(endDate);
        dest.writeString(feeDescription);
        dest.writeByte((byte) (feeEnabled ? 1 : 0));
        dest.writeString(feeValue);
        dest.writeString(flowType);
        dest.writeString(frequency);
        dest.writeString(fxSummary);
        dest.writeString(payeeEnrollmentStatus);
        dest.writeString(paymentResult);
        dest.writeString(paymentStatus);
        dest.writeString(recipientName);
        dest.writeString(recipientType);
        dest.writeByte((byte) (recurringEnabled ? 1 : 0));
        dest.writeString(referenceNumber);
        dest.writeInt(resultStatus);
        dest.writeByte((byte) (savePayee ? 1 : 0));
        dest.writeString(savePayeeStatus);
        dest.writeString(state);
        dest.writeInt(status);
        dest.writeString(transactionId);
        dest.writeString(transactionReferenceId);
        dest.writeString(transactionStatus);
        dest.writeString(transferPurpose);
        dest.writeString(transferTiming);
        dest.writeString(version);
        dest.writeString(recurringFrequency);
        dest.writeString(amountText);
        dest.writeString(currencyCode);
        dest.writeString(payeeName);
        // scheduled is the last value written, so the constructor's last read must stay its byte.
        dest.writeByte((byte) (scheduled ? 1 : 0));
    }
    public boolean isEditEnabled()
    {
        return editEnabled;
    }

    public boolean isScheduled()
    {
        return scheduled;
    }

    /**
     * recurring is a separate field from recurringEnabled: setRecurring feeds this getter, while
     * setRecurringEnabled changes only the flag that is parcelled.
     */
    public boolean isRecurring()
    {
        return recurring;
    }

    /**
     * Leaves every field at its Java default (null, false or 0) until setters fill it.
     */
    public PayBaseSummaryValueData()
    {

    }

    /**
     * Rebuilds an instance by reading exactly the sequence writeToParcel wrote. Outside code
     * reaches it through CREATOR.
     */
    protected PayBaseSummaryValueData(android.os.Parcel in)
    {
        paymentType = in.readInt();
        memo = in.readString();
        accountName = in.readString();
        // confirmed is decoded with == 1 while the other flags use != 0. For the 1 or 0 bytes that
        // writeToParcel writes, both give the same boolean.
        confirmed = in.readByte() == 1;
        referenceId = in.readString();
        confirmationNumber = in.readString();
        statusText = in.readString();
        // Passes the nested type's class loader so readParcelable can load that class and find its
        // CREATOR. A null written for the field comes back as null.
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
        billNumber = in.readString();
        billReference = in.readString();
        billType = in.readString();
        billTypeDescription = in.readString();
        conversionInfoShown = in.readByte() != 0;
        endDate = in.readString();
        feeDescription = in.readString();
        feeEnabled = in.readByte() != 0;
        feeValue = in.readString();
        flowType = in.readString();
        frequency = in.readString();
        fxSummary = in.readString();
        payeeEnrollmentStatus = in.readString();
        paymentResult = in.readString();
        paymentStatus = in.readString();
        recipientName = in.readString();
        recipientType = in.readString();
        recurringEnabled = in.readByte() != 0;
        referenceNumber = in.readString();
        resultStatus = in.readInt();
        savePayee = in.readByte() != 0;
        savePayeeStatus = in.readString();
        state = in.readString();
        status = in.readInt();
        transactionId = in.readString();
        transactionReferenceId = in.readString();
        transactionStatus = in.readString();
        transferPurpose = in.readString();
        transferTiming = in.readString();
        version = in.readString();
        recurringFrequency = in.readString();
        amountText = in.readString();
        currencyCode = in.readString();
        payeeName = in.readString();
        scheduled = in.readByte() != 0;
    }

    /**
     * Android looks up this public static field named CREATOR to rebuild instances, for example
     * when reading an Intent extra or a Bundle. newArray only allocates an array of nulls.
     */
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



    public String getBillNumber() {
        return billNumber;
    }

    public String getBillReference() {
        return billReference;
    }

    public String getBillType() {
        return billType;
    }

    public void setBillTypeDescription(String billTypeDescription) {
        this.billTypeDescription = billTypeDescription;
    }

    public boolean isConversionInfoShown() {
        return conversionInfoShown;
    }

    /**
     * exchangeRateSkipped has only a setter and is not parcelled, so its value stays inside this
     * in-memory object.
     */
    private boolean exchangeRateSkipped;

    public void setExchangeRateSkipped(boolean exchangeRateSkipped) {
        this.exchangeRateSkipped = exchangeRateSkipped;
    }

    public void setPaymentStatus(String paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setSavePayee(boolean savePayee) {
        this.savePayee = savePayee;
    }

    public void setTransferTiming(String transferTiming) {
        this.transferTiming = transferTiming;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getFeeDescription() {
        return feeDescription;
    }

    public void setFeeEnabled(boolean feeEnabled) {
        this.feeEnabled = feeEnabled;
    }

    public void setFeeValue(String feeValue) {
        this.feeValue = feeValue;
    }

    public String getFlowType() {
        return flowType;
    }

    public String getFrequency() {
        return frequency;
    }

    public String getFxSummary() {
        return fxSummary;
    }

    public void setPayeeEnrollmentStatus(String payeeEnrollmentStatus) {
        this.payeeEnrollmentStatus = payeeEnrollmentStatus;
    }

    public PaymentData getPaymentData() {
        return paymentData;
    }

    public PaymentDetails getPaymentDetails() {
        return paymentDetails;
    }

    public String getPaymentResult() {
        return paymentResult;
    }

    public String getPaymentStatus() {
        return paymentStatus;
    }

    /**
     * Assigns preConfirmation, the same field setPreConfirmation writes, so if both are called
     * only the later value remains.
     */
    public void setPreConfirmationData(PaymentPreConfirmationData preConfirmationData) {
        this.preConfirmation = preConfirmationData;
    }

    public String getRecipientName() {
        return recipientName;
    }

    public String getRecipientType() {
        return recipientType;
    }

    public void setRecurringEnabled(boolean recurringEnabled) {
        this.recurringEnabled = recurringEnabled;
    }

    public String getReferenceNumber() {
        return referenceNumber;
    }

    public void setResultStatus(int resultStatus) {
        this.resultStatus = resultStatus;
    }

    public boolean isSavePayee() {
        return savePayee;
    }

    public String getSavePayeeStatus() {
        return savePayeeStatus;
    }

    public String getState() {
        return state;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public SummaryInfo getSummary() {
        return summary;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public void setTransactionReferenceId(String transactionReferenceId) {
        this.transactionReferenceId = transactionReferenceId;
    }

    public String getTransactionStatus() {
        return transactionStatus;
    }

    public void setTransactionStatus(String transactionStatus) {
        this.transactionStatus = transactionStatus;
    }

    /**
     * repeatDescription, like exchangeRateSkipped, exists only in memory and has neither a getter
     * nor a Parcel slot.
     */
    private String repeatDescription;

    public void setRepeatDescription(String repeatDescription) {
        this.repeatDescription = repeatDescription;
    }

    public void setTransferPurpose(String transferPurpose) {
        this.transferPurpose = transferPurpose;
    }

    public String getTransferTiming() {
        return transferTiming;
    }

    public String getVersion() {
        return version;
    }



    /**
     * frequency and recurringFrequency are separate strings, each written to the Parcel; setting
     * one leaves the other unchanged.
     */
    public void setFrequency(String frequency) {
        this.frequency = frequency;
    }

    public void setRecurringFrequency(String recurringFrequency) {
        this.recurringFrequency = recurringFrequency;
    }



    /**
     * Plain nested holder, not Parcelable, with getters only. Its paymentType is a String, unlike
     * the outer class's int paymentType.
     */
    public static class PaymentData {
        private String amount;
        private String amountText;
        private boolean internal;
        private String paymentType;

        public String getAmount() {
            return amount;
        }

        public String getAmountText() {
            return amountText;
        }

        public boolean isInternal() {
            return internal;
        }

        public String getPaymentType() {
            return paymentType;
        }
    }

    /**
     * Read-only holder that keeps every value as a string, including amount and paymentDate; no
     * number or date parsing happens here.
     */
    public static class PaymentDetails {
        private String accountNumber;
        private String accountType;
        private String amount;
        private String billReference;
        private String currency;
        private String payeeId;
        private String payeeNickname;
        private String paymentDate;
        private String paymentFrequency;
        private String paymentType;
        private String remark;
        private String sourceAccountId;
        private String status;
        private String transactionId;

        public String getAccountNumber() {
            return accountNumber;
        }

        public String getAccountType() {
            return accountType;
        }

        public String getAmount() {
            return amount;
        }

        public String getBillReference() {
            return billReference;
        }

        public String getCurrency() {
            return currency;
        }

        public String getPayeeId() {
            return payeeId;
        }

        public String getPayeeNickname() {
            return payeeNickname;
        }

        public String getPaymentDate() {
            return paymentDate;
        }

        public String getPaymentFrequency() {
            return paymentFrequency;
        }

        public String getPaymentType() {
            return paymentType;
        }

        public String getRemark() {
            return remark;
        }

        public String getSourceAccountId() {
            return sourceAccountId;
        }

        public String getStatus() {
            return status;
        }

        public String getTransactionId() {
            return transactionId;
        }
    }

    /**
     * Read-only pair of texts. This class only returns both and does not choose between
     * primaryText and fallbackText.
     */
    public static class SummaryInfo {
        private String fallbackText;
        private String primaryText;

        public String getFallbackText() {
            return fallbackText;
        }

        public String getPrimaryText() {
            return primaryText;
        }
    }
}
