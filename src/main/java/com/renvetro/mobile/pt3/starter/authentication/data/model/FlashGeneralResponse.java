/*
 * Holds the reply to a general authentication call, which Gson fills from the SerializedName keys
 * on top of BaseResponse. As a Parcelable it can cross component boundaries, provided the Parcel
 * constructor and writeToParcel keep one order: four strings, a flag byte, a string, a flag byte,
 * two strings, then the typed list of enrolled methods. Only those ten fields travel in the
 * parcel. mEncryptedUserName, verificationType and internetBankingProfileStatus are not written,
 * so they are null in an unparcelled copy.
 */
package com.renvetro.mobile.pt3.starter.authentication.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.renvetro.mobile.framework.network.base.BaseResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FlashGeneralResponse extends BaseResponse implements Parcelable {

    @SerializedName("status")
    private String status;

    @SerializedName("errorCode")
    private String errorCode;

    @SerializedName("errorMsg")
    private String errorMsg;

    @SerializedName("transID")
    private String transID;

    @SerializedName("internetBankingCustomerFlag")
    private boolean internetBankingCustomerFlag;

    @SerializedName("eStatementEnrollmentStatus")
    private String eStatementEnrollmentStatus;

    @SerializedName("eStatementEnrollmentAllowedFlag")
    private boolean eStatementEnrollmentAllowedFlag;

    @SerializedName("controlFlowId")
    private String controlFlowId;

    @SerializedName("userName")
    private String userName;

    /**
     * Not written to or read from the parcel, so it is lost when the response is passed as a
     * Parcelable. The same holds for verificationType and internetBankingProfileStatus.
     */
    @SerializedName("encryptedUserName")
    private String mEncryptedUserName;

    @SerializedName("verificationType")
    private String verificationType;

    @SerializedName("internetBankingProfileStatus")
    private String internetBankingProfileStatus;

    /**
     * Gson builds each element from the FlashEnrolledAuthenticationMethods keys. The list is null
     * if the JSON has no enrolledAuthenticationMethods key.
     */
    @SerializedName("enrolledAuthenticationMethods")
    private List<FlashEnrolledAuthenticationMethods> mEnrolledAuthList;

    /**
     * Reads in the exact order writeToParcel writes. Adding a field means adding it at the same
     * position in both methods, or every later value shifts.
     */
    protected FlashGeneralResponse(Parcel in) {
        status = in.readString();
        errorCode = in.readString();
        errorMsg = in.readString();
        transID = in.readString();
        // A flag byte of 1 means true and anything else false. writeToParcel writes only 1 or 0,
        // so the value round-trips.
        internetBankingCustomerFlag = in.readByte() == 1;
        eStatementEnrollmentStatus = in.readString();
        eStatementEnrollmentAllowedFlag = in.readByte() == 1;
        controlFlowId = in.readString();
        userName = in.readString();
        // Must stay last, like writeTypedList in writeToParcel. Each element is rebuilt through
        // its own CREATOR, and a list written as null comes back null rather than empty.
        mEnrolledAuthList = in.createTypedArrayList(FlashEnrolledAuthenticationMethods.CREATOR);
    }

    public static final Creator<FlashGeneralResponse> CREATOR = new Creator<FlashGeneralResponse>() {
        @Override
        public FlashGeneralResponse createFromParcel(Parcel in) {
            return new FlashGeneralResponse(in);
        }

        @Override
        public FlashGeneralResponse[] newArray(int size) {
            return new FlashGeneralResponse[size];
        }
    };

    public String geteStatementEnrollmentStatus() {
        return eStatementEnrollmentStatus;
    }

    public boolean iseStatementEnrollmentAllowedFlag() {
        return eStatementEnrollmentAllowedFlag;
    }

    public String getControlFlowId() {
        return controlFlowId;
    }

    public String getEncryptedUserName() {
        return mEncryptedUserName;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getInternetBankingProfileStatus() {
        return internetBankingProfileStatus;
    }

    public String getTransID() {
        return transID;
    }

    public String getStatus() {
        return status;
    }

    public String getUserName() {
        return userName;
    }

    public String getVerificationType() {
        return verificationType;
    }

    public void setControlFlowId(String controlFlowId) {
        this.controlFlowId = controlFlowId;
    }

    /**
     * Returns the field itself, not a copy, so changes a caller makes to the list change this
     * response.
     */
    public List<FlashEnrolledAuthenticationMethods> getEnrolledAuthList() {
        return mEnrolledAuthList;
    }


    public boolean isInternetBankingCustomerFlag() {
        return internetBankingCustomerFlag;
    }

    public void setEnrolledAuthList(List<FlashEnrolledAuthenticationMethods> mEnrolledAuthList) {
        this.mEnrolledAuthList = mEnrolledAuthList;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public void setVerificationType(String verificationType) {
        this.verificationType = verificationType;
    }

    public void setEncryptedUserName(String mEncryptedUserName) {
        this.mEncryptedUserName = mEncryptedUserName;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setInternetBankingProfileStatus(String internetBankingProfileStatus) {
        this.internetBankingProfileStatus = internetBankingProfileStatus;
    }

    public void setInternetBankingCustomerFlag(boolean internetBankingCustomerFlag) {
        this.internetBankingCustomerFlag = internetBankingCustomerFlag;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setTransID(String transID) {
        this.transID = transID;
    }

    public void seteStatementEnrollmentAllowedFlag(boolean eStatementEnrollmentAllowedFlag) {
        this.eStatementEnrollmentAllowedFlag = eStatementEnrollmentAllowedFlag;
    }

    public void seteStatementEnrollmentStatus(String eStatementEnrollmentStatus) {
        this.eStatementEnrollmentStatus = eStatementEnrollmentStatus;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(status);
        parcel.writeString(errorCode);
        parcel.writeString(errorMsg);
        parcel.writeString(transID);
        parcel.writeByte((byte) (internetBankingCustomerFlag ? 1 : 0));
        parcel.writeString(eStatementEnrollmentStatus);
        parcel.writeByte((byte) (eStatementEnrollmentAllowedFlag ? 1 : 0));
        parcel.writeString(controlFlowId);
        parcel.writeString(userName);
        // writeTypedList calls each element's writeToParcel, so the element format is owned by
        // FlashEnrolledAuthenticationMethods.
        parcel.writeTypedList(mEnrolledAuthList);
    }
}
