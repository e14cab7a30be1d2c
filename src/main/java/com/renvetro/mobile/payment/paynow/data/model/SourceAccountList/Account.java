/*
 * Maps one account entry from JSON through Gson, where each @SerializedName fixes the JSON key
 * independently of the Java field name, and copies it across an Android Parcel. The Parcel
 * constructor and writeToParcel move uuid, two doubles, ten strings, selectedFlag as one byte, and
 * cloakedAccountNo, in that order. status and description take part in neither path. Callers only
 * read values through getters, since the class has no setters.
 */
package com.renvetro.mobile.payment.paynow.data.model.SourceAccountList;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Account implements Parcelable {
    private boolean selectedFlag = false;
    /**
     * Filled from the JSON key cloakedAccountNo. It is the last value in the parcel, after
     * selectedFlag's byte.
     */
    @SerializedName("cloakedAccountNo")
    @Expose
    private String cloakedAccountNo;

    public String getCloakedAccountNo() {
        return cloakedAccountNo;
    }

    @SerializedName("currentBalanceInLocalCurrency")
    @Expose
    private double currentbalanceinlocalcurrency;
    @SerializedName("currentBalance")
    @Expose
    private double currentbalance;
    @SerializedName("productType")
    @Expose
    private String producttype;
    @SerializedName("productCode")
    @Expose
    private String productcode;
    @SerializedName("categoryCode")
    @Expose
    private String categorycode;
    @SerializedName("currency")
    @Expose
    private String currency;
    @SerializedName("balanceTitle")
    @Expose
    private String balancetitle;
    @SerializedName("balance")
    @Expose
    private String balance;
    @SerializedName("accountNumberFull")
    @Expose
    private String accountnumberfull;
    @SerializedName("accountNumber")
    @Expose
    private String accountnumber;


    @SerializedName("accountName")
    @Expose
    private String accountname;
    @SerializedName("index")
    @Expose
    private String index;

    /**
     * Reads uuid first, even though it is declared further down, because writeToParcel writes it
     * first. Both doubles come next via readDouble, and any change here must be matched in
     * writeToParcel at the same position.
     */
    protected Account(Parcel in) {
        uuid = in.readString();
        currentbalanceinlocalcurrency = in.readDouble();
        currentbalance = in.readDouble();
        producttype = in.readString();
        productcode = in.readString();
        categorycode = in.readString();
        currency = in.readString();
        balancetitle = in.readString();
        balance = in.readString();
        accountnumberfull = in.readString();
        accountnumber = in.readString();
        accountname = in.readString();
        index = in.readString();
        selectedFlag = in.readByte() != 0;
        cloakedAccountNo=in.readString();
    }

    public static final Creator<Account> CREATOR = new Creator<Account>() {
        @Override
        public Account createFromParcel(Parcel in) {
            return new Account(in);
        }

        @Override
        public Account[] newArray(int size) {
            return new Account[size];
        }
    };

    public double getCurrentBalance() {
        return currentbalance;
    }

    public String getProductType() {
        return producttype;
    }

    public String getBalance() {
        return balance;
    }

    public String getCurrency() {
        return currency;
    }

    public String getAccountNumber() {
        return accountnumber;
    }

    public String getAccountName() {
        return accountname;
    }

    /**
     * Mapped from the upper-case JSON key UUID, and it is the first value in the parcel.
     */
    @SerializedName("UUID")
    @Expose
    private String uuid;

    public String getCategoryCode() {
        return categorycode;
    }

    public String getUuid() {
        return uuid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Mirrors the constructor exactly. A string slot written here as null comes back as null,
     * while a double or the flag byte always comes back with a value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(uuid);
        dest.writeDouble(currentbalanceinlocalcurrency);
        dest.writeDouble(currentbalance);
        dest.writeString(producttype);
        dest.writeString(productcode);
        dest.writeString(categorycode);
        dest.writeString(currency);
        dest.writeString(balancetitle);
        dest.writeString(balance);
        dest.writeString(accountnumberfull);
        dest.writeString(accountnumber);
        dest.writeString(accountname);
        dest.writeString(index);
        dest.writeByte((byte) (selectedFlag ? 1 : 0));
        dest.writeString(cloakedAccountNo);
    }

    /**
     * These two fields have no JSON annotations and are not parcelled, so they are outside both of
     * the class's copy paths.
     */
    private String status;
    private String description;

    public String getStatus() {
        return status;
    }

    public String getDescription() {
        return description;
    }
}
