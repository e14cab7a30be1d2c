/*
 * Carries the details of a scanned payment (proxy value, account number, bank, payee, merchant,
 * amount, and the app type, return URL, callback and pay request strings) so they can travel
 * inside an Android Parcel. An instance is usually built with the no-argument constructor and the
 * setters. writeToParcel then flattens the ten strings, and the Parcel constructor rebuilds them
 * through CREATOR. The constructor must read the strings in exactly the order they were written.
 * Null strings come back as null, because Parcel.writeString accepts null and readString returns
 * it.
 */
package com.renvetro.mobile.payment.scanpay.data.model;

import android.os.Parcel;
import android.os.Parcelable;

public class FPSViewData implements Parcelable {

    private String proxyValue;
    private String accountNumber;
    private String bankName;
    private String payeeName;
    private String merchantName;
    private String amount;
    private String appType;
    private String returnUrl;
    private String callback;
    private String payRequest;

    /**
     * Rebuilds an instance from a parcel written by writeToParcel. Reads are positional, so
     * merchantName comes out first even though it is declared fifth. If writeToParcel gained one
     * extra string before amount and this constructor did not, amount would receive that string
     * and appType would receive the amount.
     */
    public FPSViewData(Parcel parcel) {
        merchantName = parcel.readString();
        proxyValue = parcel.readString();
        accountNumber = parcel.readString();
        bankName = parcel.readString();
        payeeName = parcel.readString();
        amount = parcel.readString();
        appType = parcel.readString();
        returnUrl = parcel.readString();
        callback = parcel.readString();
        payRequest = parcel.readString();
    }


    public String getPayeeName() {
        return payeeName;
    }

    public String getProxyValue() {
        return proxyValue;
    }

    public String getBankName() {
        return bankName;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    /**
     * Android finds this static field by the exact name CREATOR when unparcelling, and it hands
     * each parcel to the Parcel constructor.
     */
    public static final Creator<FPSViewData> CREATOR = new Creator<FPSViewData>() {
        @Override
        public FPSViewData createFromParcel(Parcel in) {
            return new FPSViewData(in);
        }

        // Returns an array of nulls of the requested size, which is what the Parcelable contract
        // asks for when typed arrays are unparcelled.
        @Override
        public FPSViewData[] newArray(int size) {
            return new FPSViewData[size];
        }
    };

    /**
     * 0 says the parcel holds no file descriptors, which matches a layout made only of strings.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Every field stays null until its setter is called; unset fields are still written to the
     * parcel, as null.
     */
    public FPSViewData()
    {

    }

    public String getAmount() { return amount; }

    public String getMerchantName() { return merchantName; }

    public void setPayeeName(String payeeName) {
        this.payeeName = payeeName;
    }

    public void setProxyValue(String proxyValue) {
        this.proxyValue = proxyValue;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    /**
     * Writes the ten fields in the same order the Parcel constructor reads them; the flags
     * argument i is not used.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(merchantName);
        parcel.writeString(proxyValue);
        parcel.writeString(accountNumber);
        parcel.writeString(bankName);
        parcel.writeString(payeeName);
        parcel.writeString(amount);
        // appType, returnUrl, callback and payRequest sit at the tail of the layout, after the six
        // display fields, and must keep that position on both sides.
        parcel.writeString(appType);
        parcel.writeString(returnUrl);
        parcel.writeString(callback);
        parcel.writeString(payRequest);
    }

    public String getAppType() {
        return appType;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public String getReturnUrl() {
        return returnUrl;
    }

    public void setCallback(String callback) {
        this.callback = callback;
    }

    public void setPayRequest(String payRequest) {
        this.payRequest = payRequest;
    }
}
