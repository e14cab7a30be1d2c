/*
 * Holds a merchant lookup reply: Gson fills a list of MerchantInformation groups, each with a list
 * of merchants that have a number and a name, which callers read through getters. The class also
 * implements Android's Parcelable, so it can be put in a Bundle or Intent, and CREATOR rebuilds
 * instances through the Parcel constructor.
 */
package com.renvetro.mobile.payment.pay.dradelin.data.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.renvetro.mobile.framework.network.base.BaseResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MerchantResponse extends BaseResponse implements Parcelable {

    @Expose
    @SerializedName("merchantInformation")
    private List<MerchantInformation> merchantInformation;

    /**
     * Must read back exactly what writeToParcel writes, in the same order, so any change to one
     * needs the same change to the other.
     */
    protected MerchantResponse(Parcel in) {
    }

    /**
     * Android finds this static CREATOR field by name when it unparcels the class; newArray
     * returns an array of the requested size with every slot null.
     */
    public static final Creator<MerchantResponse> CREATOR = new Creator<MerchantResponse>() {
        @Override
        public MerchantResponse createFromParcel(Parcel in) {
            return new MerchantResponse(in);
        }

        @Override
        public MerchantResponse[] newArray(int size) {
            return new MerchantResponse[size];
        }
    };

    public List<MerchantInformation> getMerchantInformation() {
        return merchantInformation;
    }

    public static class MerchantInformation {

        @Expose
        @SerializedName("merchants")
        private List<Merchant> merchants;

        public List<Merchant> getMerchants() {
            return merchants;
        }
    }

    public static class Merchant  {

        @Expose
        @SerializedName("merchantNumber")
        private String merchantNumber;

        @Expose
        @SerializedName("merchantName")
        private String merchantName;


        public String getMerchantName() {
            return merchantName;
        }

        public String getMerchantNumber() {
            return merchantNumber;
        }
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }
}
