/*
 * Collects account, card, amount and currency strings, filled piece by piece through setters after
 * the no-arg constructor. It moves them through a Parcel via writeToParcel and the Parcel
 * constructor that CREATOR reaches, with fields written and read in the same fixed order.
 * sessionId and payerId are set in memory but take no part in that Parcel sequence.
 */
package com.renvetro.mobile.payment.pay.data.model;

import android.os.Parcel;
import android.os.Parcelable;

public class QRISTaldaVanData implements Parcelable
{
    /**
     * Many fields, such as accountType, bankName and swiftCode, have neither getter nor setter in
     * this class, so only the Parcel constructor assigns them.
     */
    private String accountType;
    private String branchCode;
    private String bankName;
    private String routingNumber;
    private String swiftCode;
    private String cardNumber;
    private String expiryDate;
    private String securityCode;
    private String payeeAddress;
    private String payeeCountry;
    private String serviceFee;
    private String totalAmount;
    private String currencyCode;
    private String exchangeRate;
    private String notes;
    private String reference;
    private String approvalCode;
    private String createdAt;
    /**
     * sessionId and payerId are left out of writeToParcel, so after a Parcel round trip they are
     * null.
     */
    private  String sessionId;
    private  String payerId;

    /**
     * Every field starts null, and callers fill only what they need through the setters.
     */
    public  QRISTaldaVanData()
    {

    }

    public String getCardNumber()
    {
        return cardNumber;
    }

    public String getExpiryDate()
    {
        return expiryDate;
    }

    public String getCurrencyCode()
    {
        return currencyCode;
    }

    public String getExchangeRate()
    {
        return exchangeRate;
    }

    /**
     * Returns 0 because only strings are written, so there are no special contents such as file
     * descriptors.
     */
    public int describeContents()
    {
        return 0;
    }

    public String getTotalAmount()
    {
        return totalAmount;
    }

    public void setCardNumber(String cardNumber)
    {
        this.cardNumber = cardNumber;
    }

    public void setExpiryDate(String expiryDate)
    {
        this.expiryDate = expiryDate;
    }

    public void setSessionId(String sessionId)
    {
        this.sessionId = sessionId;
    }

    public void setPayerId(String payerId)
    {
        this.payerId = payerId;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public void setExchangeRate(String exchangeRate) {
        this.exchangeRate = exchangeRate;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    /**
     * This order must match the Parcel constructor read for read. Inserting a field in only one
     * place would move every later value into the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(accountType);
        dest.writeString(branchCode);
        dest.writeString(bankName);
        dest.writeString(routingNumber);
        dest.writeString(swiftCode);
        dest.writeString(cardNumber);
        dest.writeString(expiryDate);
        dest.writeString(securityCode);
        dest.writeString(payeeAddress);
        dest.writeString(payeeCountry);
        dest.writeString(serviceFee);
        dest.writeString(totalAmount);
        dest.writeString(currencyCode);
        dest.writeString(exchangeRate);
        dest.writeString(notes);
        dest.writeString(reference);
        dest.writeString(approvalCode);
        dest.writeString(createdAt);
    }

    public static final Parcelable.Creator<QRISTaldaVanData> CREATOR = new Parcelable.Creator<QRISTaldaVanData>() {
        @Override
        public QRISTaldaVanData createFromParcel(Parcel in) {
            return new QRISTaldaVanData(in);
        }

        @Override
        public QRISTaldaVanData[] newArray(int size) {
            return new QRISTaldaVanData[size];
        }
    };

    /**
     * Mirrors writeToParcel's order, and values written as null come back null.
     */
    public QRISTaldaVanData(Parcel in)
    {
        accountType = in.readString();
        branchCode = in.readString();
        bankName = in.readString();
        routingNumber = in.readString();
        swiftCode = in.readString();
        cardNumber = in.readString();
        expiryDate = in.readString();
        securityCode = in.readString();
        payeeAddress = in.readString();
        payeeCountry = in.readString();
        serviceFee = in.readString();
        totalAmount = in.readString();
        currencyCode = in.readString();
        exchangeRate = in.readString();
        notes = in.readString();
        reference = in.readString();
        approvalCode = in.readString();
        createdAt = in.readString();
    }

}
