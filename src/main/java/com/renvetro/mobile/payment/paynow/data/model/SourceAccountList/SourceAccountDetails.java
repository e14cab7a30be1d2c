/*
 * Maps one source account record from JSON through Gson, using the key given in each
 * @SerializedName. It holds identifiers, display text, a currency code, a default-account flag and
 * three amounts as doubles. Of these, only accountId and defaultSourceAccountFlag are readable
 * from outside, through their getters. The class implements Parcelable with a CREATOR that calls
 * the protected Parcel constructor.
 */
package com.renvetro.mobile.payment.paynow.data.model.SourceAccountList;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SourceAccountDetails implements Parcelable {

    @SerializedName("accountGroup")
    @Expose
    private String accountGroup;

    /**
     * Returns the value from the JSON key accountId, or null when the key was absent.
     */
    public String getAccountId() {
        return accountId;
    }

    @SerializedName("accountId")
    @Expose
    private String accountId;
    @SerializedName("accountStatus")
    @Expose
    private String accountStatus;
    @SerializedName("productName")
    @Expose
    private String productName;
    @SerializedName("displayAccountNumber")
    @Expose
    private String displayAccountNumber;
    @SerializedName("registrationId")
    @Expose
    private String registrationId;
    /**
     * A primitive boolean, so a missing key leaves it false, and isDefaultSourceAccountFlag cannot
     * tell an absent key from an explicit false.
     */
    @SerializedName("defaultSourceAccountFlag")
    @Expose
    private boolean defaultSourceAccountFlag;
    @SerializedName("currencyCode")
    @Expose
    private String currencyCode;
    /**
     * These amounts are primitive doubles, so an absent key leaves 0.0. That value is
     * indistinguishable from a real zero balance.
     */
    @SerializedName("availableBalanceAmount")
    @Expose
    private double availableBalanceAmount;
    @SerializedName("availableCreditAmount")
    @Expose
    private double availableCreditAmount;
    @SerializedName("localCurrencyAvailableBalanceAmount")
    @Expose
    private double localCurrencyAvailableBalanceAmount;


    protected SourceAccountDetails(Parcel in) {
    }

    public static final Creator<SourceAccountDetails> CREATOR = new Creator<SourceAccountDetails>() {
        @Override
        public SourceAccountDetails createFromParcel(Parcel in) {
            return new SourceAccountDetails(in);
        }

        @Override
        public SourceAccountDetails[] newArray(int size) {
            return new SourceAccountDetails[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public boolean isDefaultSourceAccountFlag() {
        return defaultSourceAccountFlag;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }
}
