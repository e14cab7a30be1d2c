/*
 * Pairs a payment option string with an optional dashboard row item and makes the pair Parcelable.
 * The one-argument constructor leaves the row item null, while the two-argument one sets both.
 * writeToParcel and the Parcel constructor handle the option string in matching order. The getters
 * and setters keep the "m" prefix in their names as they stand.
 */
package com.renvetro.mobile.pt3.starter.dashboard.data.model;

import app.billpay.messages.PaymentDashboardResponse;

import android.os.Parcel;
import android.os.Parcelable;

public class PaymentOptionsModel implements Parcelable {

    public static final Parcelable.Creator<PaymentOptionsModel> CREATOR = new Parcelable.Creator<PaymentOptionsModel>() {
        @Override
        public PaymentOptionsModel createFromParcel(Parcel in) {
            return new PaymentOptionsModel(in);
        }

        @Override
        public PaymentOptionsModel[] newArray(int size) {
            return new PaymentOptionsModel[size];
        }
    };

    private String mOption;
    private PaymentDashboardResponse.DashboardRowItem mRowItems;

    /**
     * mRowItems stays null here; use the two-argument constructor or setmRowItems when a row item
     * is needed.
     */
    public PaymentOptionsModel(String option) {
        this.mOption = option;
    }

    public PaymentOptionsModel(String option, PaymentDashboardResponse.DashboardRowItem rowItems) {
        this.mRowItems = rowItems;
        this.mOption = option;
    }

    /**
     * Reads the option string that writeToParcel wrote first.
     */
    protected PaymentOptionsModel(Parcel in) {
        mOption = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getmOption() {
        return mOption;
    }

    public PaymentDashboardResponse.DashboardRowItem getmRowItems() {
        return mRowItems;
    }

    public void setmOption(String mOption) {
        this.mOption = mOption;
    }

    public void setmRowItems(PaymentDashboardResponse.DashboardRowItem mRowItems) {
        this.mRowItems = mRowItems;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mOption);
    }
}
