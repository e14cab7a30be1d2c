/*
 * Holds the reply to a token verification call, which Gson fills from the SerializedName keys on
 * top of BaseResponse. It is also Parcelable. The parcel order is status, verificationType,
 * errorCode, a flag byte, controlFlowId, displayName, transID. This differs from the field
 * declaration order, so changes must follow writeToParcel rather than the declarations.
 */
package com.renvetro.mobile.pt3.starter.authentication.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.renvetro.mobile.framework.network.base.BaseResponse;
import com.google.gson.annotations.SerializedName;

public class FlashTokenVerifyResponse extends BaseResponse implements Parcelable {

    @SerializedName("status")
    private String status;

    @SerializedName("errorCode")
    private String errorCode;

    @SerializedName("verificationType")
    private String verificationType;

    @SerializedName("internetBankingCustomerFlag")
    private boolean internetBankingCustomerFlag;

    @SerializedName("controlFlowId")
    private String controlFlowId;

    @SerializedName("displayName")
    private String displayName;

    @SerializedName("transID")
    private String transID;

    /**
     * Leaves every string null and the flag false, for building a response in code and setting
     * fields one by one.
     */
    public FlashTokenVerifyResponse() {
    }

    /**
     * Public here, while the other response classes keep their Parcel constructors protected, so
     * it can be called outside CREATOR as well.
     */
    public FlashTokenVerifyResponse(Parcel in) {
        status = in.readString();
        // verificationType comes before errorCode, matching writeToParcel, even though errorCode
        // is declared first.
        verificationType = in.readString();
        errorCode = in.readString();
        // Treats any non-zero byte as true. writeToParcel only ever writes 1 or 0.
        internetBankingCustomerFlag = in.readByte() != 0;
        controlFlowId = in.readString();
        displayName = in.readString();
        transID = in.readString();
    }

    public static final Creator<FlashTokenVerifyResponse> CREATOR = new Creator<FlashTokenVerifyResponse>() {
        @Override
        public FlashTokenVerifyResponse createFromParcel(Parcel in) {
            return new FlashTokenVerifyResponse(in);
        }

        @Override
        public FlashTokenVerifyResponse[] newArray(int size) {
            return new FlashTokenVerifyResponse[size];
        }
    };

    public String getErrorCode() {
        return errorCode;
    }

    public boolean isInternetBankingCustomerFlag() {
        return internetBankingCustomerFlag;
    }

    public String getStatus() {
        return status;
    }

    public String getVerificationType() {
        return verificationType;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getControlFlowId() {
        return controlFlowId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getTransID() {
        return transID;
    }

    public void setTransID(String transID) {
        this.transID = transID;
    }

    public void setControlFlowId(String controlFlowId) {
        this.controlFlowId = controlFlowId;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }


    public void setInternetBankingCustomerFlag(boolean internetBankingCustomerFlag) {
        this.internetBankingCustomerFlag = internetBankingCustomerFlag;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setVerificationType(String verificationType) {
        this.verificationType = verificationType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Every field in this class is written, so an unparcelled copy carries all seven values.
        parcel.writeString(status);
        parcel.writeString(verificationType);
        parcel.writeString(errorCode);
        parcel.writeByte((byte) (internetBankingCustomerFlag ? 1 : 0));
        parcel.writeString(controlFlowId);
        parcel.writeString(displayName);
        parcel.writeString(transID);
    }
}
