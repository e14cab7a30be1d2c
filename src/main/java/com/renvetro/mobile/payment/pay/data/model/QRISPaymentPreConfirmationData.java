/*
 * Holds eighteen string values, named for payer, merchant, amount and location details, and moves
 * them through a Parcel, including as the nested qrisPreConfirmation value of
 * PayBaseSummaryValueData. All fields are written and read in one fixed order; getters expose most
 * of them, and there are no setters. Besides the Parcel constructor used by CREATOR, a second
 * constructor fills the same fields from a BeneficiaryBankDetails object.
 */
package com.renvetro.mobile.payment.pay.data.model;

import android.os.Parcel;
import android.os.Parcelable;

public class QRISPaymentPreConfirmationData implements Parcelable
{
    /**
     * Amounts, including amount and tipAmount, are kept as text, so this class does no rounding or
     * number parsing.
     */
    private String payerName;
    private String accountNumber;
    private String amount;
    private String currency;
    private String payeeName;
    private String merchantName;
    private String merchantId;
    private String transactionType;
    private String tipAmount;
    private String reference;
    private String memo;
    private String status;
    private String dateTime;
    private String terminalId;
    private String mcc;
    private String countryCode;
    private String city;
    private String postalCode;

    /**
     * Getters return the stored strings directly, and a field never filled returns null.
     */
    public String getMerchantName()
    {
        return merchantName;
    }

    public String getPayeeName()
    {
        return payeeName;
    }

    public String getAmount()
    {
        return amount;
    }

    public String getMemo()
    {
        return memo;
    }

    /**
     * Returning 0 declares no special contents such as file descriptors, since only strings are
     * written.
     */
    @Override
    public int describeContents()
    {
        return 0;
    }

    public String getCity()
    {
        return city;
    }

    public String getCountryCode()
    {
        return countryCode;
    }

    public String getMerchantId()
    {
        return merchantId;
    }

    public String getReference()
    {
        return reference;
    }

    public String getTransactionType()
    {
        return transactionType;
    }

    public String getDateTime()
    {
        return dateTime;
    }

    public String getTerminalId()
    {
        return terminalId;
    }

    public String getPostalCode()
    {
        return postalCode;
    }

    public String getStatus()
    {
        return status;
    }

    public String getAccountNumber()
    {
        return accountNumber;
    }

    /**
     * Writes every field as a string in declaration order; readString gives back null for any null
     * written here.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString( payerName);
        dest.writeString( accountNumber);
        dest.writeString( amount);
        dest.writeString( currency);
        dest.writeString( payeeName);
        dest.writeString( merchantName);
        dest.writeString( merchantId);
        dest.writeString( transactionType);
        dest.writeString( tipAmount);
        dest.writeString( reference);
        dest.writeString( memo);
        dest.writeString( status);
        dest.writeString( dateTime);
        dest.writeString( terminalId);
        dest.writeString( mcc);
        dest.writeString( countryCode);
        dest.writeString( city);
        dest.writeString( postalCode);
    }

    /**
     * PayBaseSummaryValueData's Parcel constructor reaches this CREATOR through readParcelable
     * when it rebuilds its qrisPreConfirmation field.
     */
    public static final Parcelable.Creator<QRISPaymentPreConfirmationData> CREATOR = new Parcelable.Creator<QRISPaymentPreConfirmationData>() {
        @Override
        public QRISPaymentPreConfirmationData createFromParcel(android.os.Parcel in) {
            return new QRISPaymentPreConfirmationData(in);
        }

        @Override
        public QRISPaymentPreConfirmationData[] newArray(int size) {
            return new QRISPaymentPreConfirmationData[size];
        }
    };

    /**
     * Public, so any code holding a Parcel can call it directly. It reads the strings in the order
     * writeToParcel wrote them, and reordering either side would shift every later field.
     */
    public QRISPaymentPreConfirmationData(Parcel in)
    {
        payerName = in.readString();
        accountNumber = in.readString();
        amount = in.readString();
        currency = in.readString();
        payeeName = in.readString();
        merchantName = in.readString();
        merchantId = in.readString();
        transactionType = in.readString();
        tipAmount = in.readString();
        reference = in.readString();
        memo = in.readString();
        status = in.readString();
        dateTime = in.readString();
        terminalId = in.readString();
        mcc = in.readString();
        countryCode = in.readString();
        city = in.readString();
        postalCode = in.readString();

    }


    public QRISPaymentPreConfirmationData(BeneficiaryBankDetails in)
    {
        payerName = in.getSwiftBic();
        accountNumber = in.getCityName();
        amount = in.getCountryName();
        currency = in.getPostalCode();
        payeeName = in.getStateName();
        merchantName = in.getStreetAddress();
        merchantId = in.getPhoneNumber();
        transactionType = in.getEmailAddress();
        tipAmount = in.getFaxNumber();
        reference = in.getWebsiteUrl();
        memo = in.getIbanNumber();
        status = in.getTaxId();
        dateTime = in.getBranchCode();
        terminalId = in.getRoutingCode();
        mcc = in.getBranchCode();
        countryCode = in.getBankCountry();
        city = in.getIntermediaryBank();
        postalCode = in.getCorrespondentBank();
    }
}
