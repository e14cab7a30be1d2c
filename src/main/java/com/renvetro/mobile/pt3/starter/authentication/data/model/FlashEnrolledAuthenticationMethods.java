/*
 * Holds one enrolled authentication entry, made of a type and its status, which Gson reads from
 * JSON under the SerializedName keys. Android components pass it on as a Parcelable. The Parcel
 * constructor reads the two strings in the order writeToParcel writes them, status first and then
 * type, so the two methods must always change together.
 */
package com.renvetro.mobile.pt3.starter.authentication.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class FlashEnrolledAuthenticationMethods implements Parcelable {

    @SerializedName("authenticationTypeStatus")
    private String authenticationTypeStatus;

    @SerializedName("authenticationType")
    private String authenticationType;

    /**
     * Reads the status before the type, matching writeToParcel. Both values are strings, so if one
     * side swapped its order the other would not fail; it would silently exchange status and type.
     */
    protected FlashEnrolledAuthenticationMethods(Parcel in) {
        authenticationTypeStatus = in.readString();
        authenticationType = in.readString();
    }

    public static final Creator<FlashEnrolledAuthenticationMethods> CREATOR = new Creator<FlashEnrolledAuthenticationMethods>() {
        @Override
        public FlashEnrolledAuthenticationMethods createFromParcel(Parcel in) {
            return new FlashEnrolledAuthenticationMethods(in);
        }

        @Override
        public FlashEnrolledAuthenticationMethods[] newArray(int size) {
            return new FlashEnrolledAuthenticationMethods[size];
        }
    };

    public String getAuthenticationType() {
        return authenticationType;
    }

    public String getAuthenticationTypeStatus() {
        return authenticationTypeStatus;
    }

    public void setAuthenticationType(String authenticationType) {
        this.authenticationType = authenticationType;
    }

    public void setAuthenticationTypeStatus(String authenticationTypeStatus) {
        this.authenticationTypeStatus = authenticationTypeStatus;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(authenticationTypeStatus);
        parcel.writeString(authenticationType);
    }
}
