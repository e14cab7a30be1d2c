/*
 * Response model with a frequentPayments list that Gson fills, also declared Parcelable so Android
 * can write it into and rebuild it from a Parcel.
 */
package com.renvetro.mobile.payment.sylaVo.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.renvetro.mobile.framework.network.base.BaseResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SylaVoListResponse extends BaseResponse implements Parcelable {

    /**
     * Because the element type is Object, a default Gson fills this list with maps, lists,
     * strings, doubles or booleans rather than typed models.
     */
    @SerializedName("frequentPayments")
    @Expose
    private List<Object> frequentPayments;

    protected SylaVoListResponse(Parcel in) {
    }

    /**
     * Factory Android uses to rebuild instances and arrays; createFromParcel delegates to the
     * Parcel constructor.
     */
    public static final Creator<SylaVoListResponse> CREATOR = new Creator<SylaVoListResponse>() {
        @Override
        public SylaVoListResponse createFromParcel(Parcel in) {
            return new SylaVoListResponse(in);
        }

        @Override
        public SylaVoListResponse[] newArray(int size) {
            return new SylaVoListResponse[size];
        }
    };

    /**
     * Returns 0 because the object writes no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }
}
