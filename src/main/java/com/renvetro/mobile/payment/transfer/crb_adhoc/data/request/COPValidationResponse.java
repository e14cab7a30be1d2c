/*
 * Models the payee-validation reply: Gson fills a status, a payee name and a validation id, all
 * kept as strings, and the reply can be passed through a Parcel.
 */
package com.renvetro.mobile.payment.transfer.crb_adhoc.data.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.renvetro.mobile.framework.network.base.BaseResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Has no setters, so values come from JSON or from a parcel.
 */
public class COPValidationResponse extends BaseResponse implements Parcelable {

    @SerializedName("payeeValidationStatus")
    @Expose
    private String payeeValidationStatus;

    public String getPayeeValidationId() {
        return payeeValidationId;
    }

    public String getPayeeValidationStatus() {
        return payeeValidationStatus;
    }

    @SerializedName("payeeName")
    @Expose
    private String payeeName;

    @SerializedName("payeeValidationId")
    @Expose
    private String payeeValidationId;

    /**
     * Reads the three strings in the order writeToParcel writes them: status, name, id.
     */
    protected COPValidationResponse(Parcel in) {
        payeeValidationStatus = in.readString();
        payeeName = in.readString();
        payeeValidationId = in.readString();
    }

    public static final Creator<COPValidationResponse> CREATOR = new Creator<COPValidationResponse>() {
        @Override
        public COPValidationResponse createFromParcel(Parcel in) {
            return new COPValidationResponse(in);
        }

        @Override
        public COPValidationResponse[] newArray(int size) {
            return new COPValidationResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public String getPayeeName() {
        return payeeName;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must match the constructor's order. All three are strings, so a swap would not fail but
        // would silently exchange values.
        dest.writeString(payeeValidationStatus);
        dest.writeString(payeeName);
        dest.writeString(payeeValidationId);
    }

}
