/*
 * Parameter bundle for an account dashboard screen. Gson fills it from JSON keys such as screen,
 * loginToken, account and accountInfo, and it is also Parcelable so it can travel between Android
 * components. The parcel form holds only the source account id and the nested
 * CMOdysseyAccountInfo, in that order. All other fields come only from Gson, so an instance
 * rebuilt from a parcel has them at null or false. There are getters but no setters, so an
 * instance keeps what the JSON supplied.
 */
package com.renvetro.mobile.pt3.starter.dashboard.data.model.odyssey;

import android.os.Parcel;
import android.os.Parcelable;

import com.renvetro.mobile.pt3.starter.dashboard.data.model.CMALOPResponse;
import com.google.gson.annotations.SerializedName;

public class CMOdysseyDashboardParams implements Parcelable {

    public static final Creator<CMOdysseyDashboardParams> CREATOR = new Creator<CMOdysseyDashboardParams>() {
        @Override
        public CMOdysseyDashboardParams createFromParcel(Parcel in) {
            return new CMOdysseyDashboardParams(in);
        }

        @Override
        public CMOdysseyDashboardParams[] newArray(int size) {
            return new CMOdysseyDashboardParams[size];
        }
    };
    @SerializedName("screenSubID")
    private String mScreenIdSubId;
    @SerializedName("sourceAccountId")
    private String sourceAccountId;
    /**
     * Primitive flags read as false when their keys are absent, so to callers a missing key and an
     * explicit false look the same.
     */
    @SerializedName("isSearchFilterView")
    private boolean isSearchFilterView;
    @SerializedName("isTransactionView")
    private boolean isTransactionView;
    @SerializedName("isFromCitiNow")
    private boolean isFromCitiNow;

    public String getIsLoanTransactionsSupported() {
        return isLoanTransactionsSupported;
    }

    /**
     * Kept as a string rather than a boolean, so callers compare its text; it is null when the key
     * is missing.
     */
    @SerializedName("isLoanTransactionsSupported")
    private String isLoanTransactionsSupported;
    @SerializedName("accountInfo")
    private CMOdysseyAccountInfo mAccountInfo;
    /**
     * Nested loan eligibility response, filled only through Gson and not carried in the parcel.
     */
    @SerializedName("loanEligibilityResponse")
    private CMALOPResponse mCMALOPResponse;

    protected CMOdysseyDashboardParams(Parcel in) {
        sourceAccountId = in.readString();
        // The reading order must match writeToParcel: the id first, then the account info, whose
        // CREATOR is found through its class loader.
        mAccountInfo = in.readParcelable(CMOdysseyAccountInfo.class.getClassLoader());
    }

    public CMOdysseyAccountInfo getAccountInfo() {
        return mAccountInfo;
    }

    public boolean isFromCitiNow() {
        return isFromCitiNow;
    }

    public CMALOPResponse getCMALOPResponse() {
        return mCMALOPResponse;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getScreenIdSubId() {
        return mScreenIdSubId;
    }

    public String getSourceAccountId() {
        return sourceAccountId;
    }

    public boolean isSearchFilterView() {
        return isSearchFilterView;
    }

    public boolean isTransactionView() {
        return isTransactionView;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(sourceAccountId);
        dest.writeParcelable(mAccountInfo, flags);
    }

    @SerializedName("screen")
    private String screen;
    @SerializedName("loginToken")
    private String loginToken;
    @SerializedName("isHelpEnabled")
    private boolean isHelpEnabled;
    @SerializedName("isTransactionAllowed")
    private boolean isTransactionAllowed;
    @SerializedName("isHiddenFromList")
    private boolean isHiddenFromList;
    @SerializedName("accountStatus")
    private String accountStatus;
    @SerializedName("account")
    private Account account;

    /** The native screen the web layer asks for. */
    public String getScreen() {
        return screen;
    }

    public String getLoginToken() {
        return loginToken;
    }

    public boolean isHelpEnabled() {
        return isHelpEnabled;
    }

    public boolean isTransactionAllowed() {
        return isTransactionAllowed;
    }

    public boolean isHiddenFromList() {
        return isHiddenFromList;
    }

    public String getAccountStatus() {
        return accountStatus;
    }

    /** The account the web layer points at, by its tab and product code. */
    public Account getAccount() {
        return account;
    }

    /**
     * Account reference from the account object: tab code, product code, type and number as
     * strings, plus an aggregate flag that reads false when absent.
     */
    public static class Account {
        @SerializedName("tabCode")
        private String tabCode;
        @SerializedName("productCode")
        private String productCode;
        @SerializedName("isAggregate")
        private boolean isAggregate;
        @SerializedName("accountType")
        private String accountType;
        @SerializedName("accountNumber")
        private String accountNumber;

        public String getTabCode() {
            return tabCode;
        }

        public String getProductCode() {
            return productCode;
        }

        public boolean isAggregate() {
            return isAggregate;
        }

        public String getAccountType() {
            return accountType;
        }

        public String getAccountNumber() {
            return accountNumber;
        }
    }
}
