/*
 * Pairs a currency code with its display name and moves the pair through a Parcel. The Parcel
 * constructor is the only constructor, so instances are made by CREATOR from parcelled data.
 */
package com.renvetro.mobile.payment.pay.data.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PaymentCurrencyData implements Parcelable
{
    private String currencyCode;
    private String currencyName;


    /**
     * Reads the code and then the name, the same order writeToParcel writes them.
     */
    protected PaymentCurrencyData(Parcel in)
    {
        currencyCode = in.readString();
        currencyName = in.readString();
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(currencyCode);
        dest.writeString(currencyName);
    }

    public static final Parcelable.Creator<PaymentCurrencyData> CREATOR = new Parcelable.Creator<PaymentCurrencyData>() {
        @Override
        public PaymentCurrencyData createFromParcel(android.os.Parcel in) {
            return new PaymentCurrencyData(in);
        }

        @Override
        public PaymentCurrencyData[] newArray(int size) {
            return new PaymentCurrencyData[size];
        }
    };
}
