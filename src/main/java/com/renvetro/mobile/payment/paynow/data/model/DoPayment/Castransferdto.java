/*
 * Holds a transfer reference number and a phone number, read from JSON by Gson under the
 * SerializedName keys and passed between components as a Parcelable. Only the reference number has
 * a getter.
 */
package com.renvetro.mobile.payment.paynow.data.model.DoPayment;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Castransferdto implements Parcelable {

    @SerializedName("transactionReferenceNumber")
    @Expose
    private String transactionreferencenumber;
    @SerializedName("phoneNo")
    @Expose
    private String phoneno;

    public String getTransactionreferencenumber() {
        return transactionreferencenumber;
    }

    public static final Creator<Castransferdto> CREATOR = new Creator<Castransferdto>() {
        @Override
        public Castransferdto createFromParcel(Parcel in) {
            return new Castransferdto(in);
        }

        @Override
        public Castransferdto[] newArray(int size) {
            return new Castransferdto[size];
        }
    };

    /**
     * Reads the two strings in the order writeToParcel writes them; swapping either order would
     * put the phone number into the reference field.
     */
    protected Castransferdto(Parcel in) {
        transactionreferencenumber = in.readString();
        phoneno = in.readString();
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(transactionreferencenumber);
        dest.writeString(phoneno);
    }
}
