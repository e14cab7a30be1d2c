/*
 * Gson model for a rating reply that can also be passed as an Android Parcel. Parcelling copies
 * status, errorCode, errorMsg, transID, the boolean flag, controlFlowId and userName, in that
 * order, and the constructor reads them back in the same sequence.
 */
package com.ralvirio.mobile.domain_common.apprating.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.renvetro.mobile.framework.network.base.ApiResponseBase;
import com.google.gson.annotations.SerializedName;

public class ProxyAppRatingResponse extends ApiResponseBase implements Parcelable {

    @SerializedName("status")
    private String status;

    @SerializedName("errorCode")
    private String errorCode;

    @SerializedName("errorMsg")
    private String errorMsg;

    @SerializedName("transID")
    private String transID;

    /**
     * Primitive, so it reads false when the JSON omits the key.
     */
    @SerializedName("internetBankingCustomerFlag")
    private boolean internetBankingCustomerFlag;

    @SerializedName("controlFlowId")
    private String controlFlowId;

    @SerializedName("userName")
    private String userName;

    @SerializedName("verificationType")
    private String verificationType;

    @SerializedName("encryptedUserName")
    private String mEncryptedUserName;

    /**
     * Reads must follow writeToParcel's order exactly, since a swapped pair would put values in
     * the wrong fields.
     */
    protected ProxyAppRatingResponse(Parcel in) {
        status = in.readString();
        errorCode = in.readString();
        errorMsg = in.readString();
        transID = in.readString();
        // The flag travels as one byte, 1 for true and 0 for false.
        internetBankingCustomerFlag = in.readByte() == 1;
        controlFlowId = in.readString();
        userName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(status);
        dest.writeString(errorCode);
        dest.writeString(errorMsg);
        dest.writeString(transID);
        dest.writeByte((byte) (internetBankingCustomerFlag ? 1 : 0));
        dest.writeString(controlFlowId);
        dest.writeString(userName);

    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances from a Parcel.
     */
    public static final Creator<ProxyAppRatingResponse> CREATOR = new Creator<ProxyAppRatingResponse>() {
        @Override
        public ProxyAppRatingResponse createFromParcel(Parcel in) {
            return new ProxyAppRatingResponse(in);
        }

        @Override
        public ProxyAppRatingResponse[] newArray(int size) {
            return new ProxyAppRatingResponse[size];
        }
    };
}
