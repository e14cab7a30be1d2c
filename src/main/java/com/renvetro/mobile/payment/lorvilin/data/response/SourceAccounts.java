/*
 * Gson model for one entry in the source account list, also Parcelable so an entry can be passed
 * between Android components. Every field, balances and amounts included, is a String, so the
 * parcel is twelve readString and writeString calls that must stay in the same order. Callers must
 * parse balances themselves; unlike the double balance in the confirmation reply, a missing or
 * non-numeric value stays as null or text.
 */
package com.renvetro.mobile.payment.lorvilin.data.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.renvetro.mobile.framework.network.base.BaseResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SourceAccounts extends BaseResponse implements Parcelable {

    @SerializedName("sourceAccountId")
    @Expose
    private String sourceAccountId;

    public String getSourceAccountId() {
        return sourceAccountId;
    }

    @SerializedName("displaySourceAccountNumber")
    @Expose
    private String displaySourceAccountNumber;

    public String getDisplaySourceAccountNumber() {
        return displaySourceAccountNumber;
    }

    @SerializedName("sourceAccountCurrencyCode")
    @Expose
    private String sourceAccountCurrencyCode;

    public String getSourceAccountCurrencyCode() {
        return sourceAccountCurrencyCode;
    }

    @SerializedName("accountGroup")
    @Expose
    private String accountGroup;

    public String getAccountGroup() {
        return accountGroup;
    }

    @SerializedName("availableBalance")
    @Expose
    private String availableBalance;

    public String getAvailableBalance() {
        return availableBalance;
    }

    /**
     * currentBalance, availableCredit, localCurrencyAvailableBalance, localCurrencyCode and
     * nextPaymentAmount have no getters here but still travel through the parcel.
     */
    @SerializedName("currentBalance")
    @Expose
    private String currentBalance;

    @SerializedName("availableCredit")
    @Expose
    private String availableCredit;

    @SerializedName("localCurrencyAvailableBalance")
    @Expose
    private String localCurrencyAvailableBalance;

    @SerializedName("localCurrencyCode")
    @Expose
    private String localCurrencyCode;

    @SerializedName("nextPaymentAmount")
    @Expose
    private String nextPaymentAmount;

    @SerializedName("productName")
    @Expose
    private String productName;

    public String getProductName() {
        return productName;
    }

    @SerializedName("subAccountGroup")
    @Expose
    private String subAccountGroup;

    public String getSubAccountGroup() {
        return subAccountGroup;
    }

    /**
     * Reads the twelve strings in writeToParcel's order, from sourceAccountId to subAccountGroup.
     * Because every value is a string, a swapped read raises no error; it silently moves data, for
     * example putting the display number into sourceAccountId.
     */
    protected SourceAccounts(Parcel in) {
        sourceAccountId = in.readString();
        displaySourceAccountNumber = in.readString();
        sourceAccountCurrencyCode = in.readString();
        accountGroup = in.readString();
        availableBalance = in.readString();
        currentBalance = in.readString();
        availableCredit = in.readString();
        localCurrencyAvailableBalance = in.readString();
        localCurrencyCode = in.readString();
        nextPaymentAmount = in.readString();
        productName = in.readString();
        subAccountGroup = in.readString();
    }

    /**
     * Android reads this static field by name to rebuild entries; newArray returns null-filled
     * arrays of the requested size.
     */
    public static final Creator<SourceAccounts> CREATOR = new Creator<SourceAccounts>() {
        @Override
        public SourceAccounts createFromParcel(Parcel in) {
            return new SourceAccounts(in);
        }

        @Override
        public SourceAccounts[] newArray(int size) {
            return new SourceAccounts[size];
        }
    };

    /**
     * Returns 0 since the parcel holds only strings and no file descriptors.
     */
    @Override public int describeContents(){
        return 0;
    }

    /**
     * Writes fields in declaration order; any new field must be appended here and in the Parcel
     * constructor at the same position.
     */
    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(sourceAccountId);
        dest.writeString(displaySourceAccountNumber);
        dest.writeString(sourceAccountCurrencyCode);
        dest.writeString(accountGroup);
        dest.writeString(availableBalance);
        dest.writeString(currentBalance);
        dest.writeString(availableCredit);
        dest.writeString(localCurrencyAvailableBalance);
        dest.writeString(localCurrencyCode);
        dest.writeString(nextPaymentAmount);
        dest.writeString(productName);
        dest.writeString(subAccountGroup);
    }
}
