/*
 * Source account details, all kept as strings, read from JSON by Gson and passed along as a
 * Parcelable. In this code it travels nested inside MakePaymentResponse as selectedSrcAcct. The
 * balance is stored as text, so no number parsing or rounding takes place here. No getters are
 * declared.
 */
package com.renvetro.mobile.payment.paynow.data.model.DoPayment;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Selectedsrcacct implements Parcelable {

    /**
     * The JSON key is upper-case "UUID", while the field is named uUID; the SerializedName
     * annotation connects the two.
     */
    @SerializedName("UUID")
    @Expose
    private String uUID;
    @SerializedName("categoryCode")
    @Expose
    private String categoryCode;
    @SerializedName("currency")
    @Expose
    private String currency;
    @SerializedName("balanceTitle")
    @Expose
    private String balanceTitle;
    @SerializedName("balance")
    @Expose
    private String balance;
    @SerializedName("accountNumber")
    @Expose
    private String accountNumber;
    @SerializedName("accountName")
    @Expose
    private String accountName;

    public static final Creator<Selectedsrcacct> CREATOR = new Creator<Selectedsrcacct>() {
        @Override
        public Selectedsrcacct createFromParcel(Parcel in) {
            return new Selectedsrcacct(in);
        }

        @Override
        public Selectedsrcacct[] newArray(int size) {
            return new Selectedsrcacct[size];
        }
    };

    /**
     * Reads the seven strings in the order writeToParcel writes them. As they are all strings, a
     * mismatch would not fail but would swap values, for example the account number with the
     * account name.
     */
    protected Selectedsrcacct(Parcel in) {
        uUID = in.readString();
        categoryCode = in.readString();
        currency = in.readString();
        balanceTitle = in.readString();
        balance = in.readString();
        accountNumber = in.readString();
        accountName = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uUID);
        dest.writeString(categoryCode);
        dest.writeString(currency);
        dest.writeString(balanceTitle);
        dest.writeString(balance);
        dest.writeString(accountNumber);
        dest.writeString(accountName);
    }
}
