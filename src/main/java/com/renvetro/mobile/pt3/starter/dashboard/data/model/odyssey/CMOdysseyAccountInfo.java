/*
 * Account summary that Gson fills from JSON and that Android can pass between components as a
 * Parcelable. Writing and reading follow one fixed field order: product type, cloaked number,
 * category code, the grouped flag as a byte, the nested transaction, then security type. The
 * parcel constructor must mirror writeToParcel step for step, or every later field is read from
 * the wrong position. Category code has no getter, yet it still travels in the parcel.
 */
package com.renvetro.mobile.pt3.starter.dashboard.data.model.odyssey;

import android.os.Parcel;
import android.os.Parcelable;

import com.renvetro.mobile.pt3.starter.dashboard.data.model.CMTransactionSearchResponse;
import com.google.gson.annotations.SerializedName;

public class CMOdysseyAccountInfo implements Parcelable {
    public static final Creator<CMOdysseyAccountInfo> CREATOR = new Creator<CMOdysseyAccountInfo>() {
        @Override
        public CMOdysseyAccountInfo createFromParcel(Parcel in) {
            return new CMOdysseyAccountInfo(in);
        }

        @Override
        public CMOdysseyAccountInfo[] newArray(int size) {
            return new CMOdysseyAccountInfo[size];
        }
    };
    @SerializedName("productType")
    private String mProductType;
    @SerializedName("cloakedAccountNo")
    private String mCloakedAccountNo;
    @SerializedName("securityType")
    private String mSecurityType;
    @SerializedName("categoryCode")
    private String mCategoryCode;
    @SerializedName("isGroupedAccount")
    private boolean mIsGroupedAccount;
    @SerializedName("transaction")
    private CMTransactionSearchResponse.Transaction mTransactionInfo;

    protected CMOdysseyAccountInfo(Parcel in) {
        mProductType = in.readString();
        mCloakedAccountNo = in.readString();
        mCategoryCode = in.readString();
        // Booleans go through a byte: writeToParcel stores 1 for true and 0 for false, and any
        // non-zero byte reads back as true.
        mIsGroupedAccount = in.readByte() != 0;
        // The nested transaction is read with its own class loader so the parcel can find that
        // type's CREATOR; a null written by writeParcelable reads back as null.
        mTransactionInfo = in.readParcelable(CMTransactionSearchResponse.Transaction.class.getClassLoader());
        mSecurityType = in.readString();
    }

    public String getCloakedAccountNo() {
        return mCloakedAccountNo;
    }

    public String getProductType() {
        return mProductType;
    }

    public String getSecurityType() {
        return mSecurityType;
    }

    public CMTransactionSearchResponse.Transaction getTransactionInfo() {
        return mTransactionInfo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public boolean isGroupedAccount() {
        return mIsGroupedAccount;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mProductType);
        dest.writeString(mCloakedAccountNo);
        dest.writeString(mCategoryCode);
        dest.writeByte((byte) (mIsGroupedAccount ? 1 : 0));
        dest.writeParcelable(mTransactionInfo, flags);
        dest.writeString(mSecurityType);
    }
}
