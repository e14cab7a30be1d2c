/*
 * Carries the result of a user-registration call as Gson parses it: status and error fields, user
 * and card details, several boolean permission flags, and a list of enrolled authentication
 * methods. Getters and setters expose the fields one by one. The class is Parcelable, and
 * writeToParcel and the Parcel constructor mirror each other field by field.
 */
package com.renvetro.mobile.pt3.odyssey.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renvetro.mobile.framework.network.base.BaseResponse;
import com.renvetro.mobile.pt3.starter.authentication.data.model.FlashEnrolledAuthenticationMethods;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NGAUserRegistrationResponse extends BaseResponse implements Parcelable {
    @SerializedName("status")
    private String status;
    @SerializedName("errorCode")
    private String errorCode;
    @SerializedName("errorMsg")
    private String errorMsg;
    @SerializedName("transID")
    private String transID;
    @SerializedName("subCardType")
    private String subCardType;
    @SerializedName("verificationType")
    private String verificationType;
    /**
     * Gson leaves a boolean field false when the JSON omits its key, because Gson builds the
     * object with the no-arg constructor and primitives keep their Java defaults.
     */
    @SerializedName("internetBankingCustomerFlag")
    private boolean internetBankingCustomerFlag;
    @SerializedName("internetBankingProfileStatus")
    private String internetBankingProfileStatus;
    @SerializedName("encryptedUserName")
    private String encryptedUserName;
    @SerializedName("userName")
    private String userName;
    @SerializedName("firstName")
    private String firstName;
    @SerializedName("cardActivationAllowedFlag")
    private boolean cardActivationAllowedFlag;
    @SerializedName("cardStatus")
    private String cardStatus;
    @SerializedName("pinChangeAllowedFlag")
    private boolean pinChangeAllowedFlag;
    @SerializedName("pinChangeRequiredFlag")
    private boolean pinChangeRequiredFlag;
    @SerializedName("eStatementEnrollmentAllowedFlag")
    private boolean eStatementEnrollmentAllowedFlag;
    /**
     * The JSON key is spelled "eStatementEnrolmentStatus", and only this annotation decides what
     * Gson matches; the getter and setter names spell it differently.
     */
    @SerializedName("eStatementEnrolmentStatus")
    private String eStatementEnrolmentStatus;
    @SerializedName("cardId")
    private String cardId;
    @SerializedName("displayCardNumber")
    private String displayCardNumber;
    @SerializedName(value = "controlFlowId")
    private String controlFlowId;
    private boolean isSensitiveFieldLessRequiredForFlash;

    @SerializedName(value = "enrolledAuthenticationMethods")
    private List<FlashEnrolledAuthenticationMethods> mEnrolledAuthList;

    public NGAUserRegistrationResponse() {
    }

    public String getCardId() {
        return cardId;
    }

    public void setCardId(String cardId) {
        this.cardId = cardId;
    }

    public String getDisplayCardNumber() {
        return displayCardNumber;
    }

    public void setDisplayCardNumber(String displayCardNumber) {
        this.displayCardNumber = displayCardNumber;
    }


    public boolean iseStatementEnrollmentAllowedFlag() {
        return eStatementEnrollmentAllowedFlag;
    }

    public void seteStatementEnrollmentAllowedFlag(boolean eStatementEnrollmentAllowedFlag) {
        this.eStatementEnrollmentAllowedFlag = eStatementEnrollmentAllowedFlag;
    }

    public String geteStatementEnrollmentStatus() {
        return eStatementEnrolmentStatus;
    }

    public void seteStatementEnrollmentStatus(String eStatementEnrolmentStatus) {
        this.eStatementEnrolmentStatus = eStatementEnrolmentStatus;
    }


    public boolean isCardActivationAllowedFlag() {
        return cardActivationAllowedFlag;
    }

    public boolean isPinChangeAllowedFlag() {
        return pinChangeAllowedFlag;
    }

    public boolean isPinChangeRequiredFlag() {
        return pinChangeRequiredFlag;
    }

    public boolean isInternetBankingCustomerFlag() {
        return internetBankingCustomerFlag;
    }

    public void setInternetBankingCustomerFlag(boolean internetBankingCustomerFlag) {
        this.internetBankingCustomerFlag = internetBankingCustomerFlag;
    }

    public String getInternetBankingProfileStatus() {
        return internetBankingProfileStatus;
    }

    public String getEncryptedUserName() {
        return encryptedUserName;
    }

    public void setEncryptedUserName(String encryptedUserName) {
        this.encryptedUserName = encryptedUserName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }


    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setCardActivationAllowedFlag(boolean cardActivationAllowedFlag) {
        this.cardActivationAllowedFlag = cardActivationAllowedFlag;
    }

    public String getCardStatus() {
        return cardStatus;
    }

    public void setCardStatus(String cardStatus) {
        this.cardStatus = cardStatus;
    }

    public void setPinChangeAllowedFlag(boolean pinChangeAllowedFlag) {
        this.pinChangeAllowedFlag = pinChangeAllowedFlag;
    }

    public void setPinChangeRequiredFlag(boolean pinChangeRequiredFlag) {
        this.pinChangeRequiredFlag = pinChangeRequiredFlag;
    }

    public String getVerificationType() {
        return verificationType;
    }

    public void setVerificationType(String verificationType) {
        this.verificationType = verificationType;
    }

    public String getSubCardType() {
        return subCardType;
    }

    public void setSubCardType(String subCardType) {
        this.subCardType = subCardType;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public String getTransID() {
        return transID;
    }

    public void setTransID(String transID) {
        this.transID = transID;
    }

    public String getControlFlowId() {
        return controlFlowId;
    }

    public void setControlFlowId(String controlFlowId) {
        this.controlFlowId = controlFlowId;
    }

    @Nullable
    public List<FlashEnrolledAuthenticationMethods> getEnrolledAuthList() {
        return mEnrolledAuthList;
    }


    public boolean isSensitiveFieldLessRequiredForFlash() {
        return isSensitiveFieldLessRequiredForFlash;
    }

    public void setSensitiveFieldLessRequiredForFlash(boolean sensitiveFieldLessRequiredForFlash) {
        isSensitiveFieldLessRequiredForFlash = sensitiveFieldLessRequiredForFlash;
    }

    public static final Creator<NGAUserRegistrationResponse> CREATOR = new Creator<NGAUserRegistrationResponse>() {
        @Override
        public NGAUserRegistrationResponse createFromParcel(Parcel in) {
            return new NGAUserRegistrationResponse(in);
        }

        @Override
        public NGAUserRegistrationResponse[] newArray(int size) {
            return new NGAUserRegistrationResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        // Order matters: the Parcel constructor reads in exactly this sequence. userName is
        // written before encryptedUserName, the reverse of their declaration order, and the reader
        // follows the write order, not the declaration order.
        dest.writeString(status);
        dest.writeString(errorCode);
        dest.writeString(errorMsg);
        dest.writeString(transID);
        dest.writeString(subCardType);
        dest.writeString(verificationType);
        // A boolean goes out as one byte, 1 for true and 0 for false; the reader turns any
        // non-zero byte back into true.
        dest.writeByte((byte) (internetBankingCustomerFlag ? 1 : 0));
        dest.writeString(internetBankingProfileStatus);
        dest.writeString(userName);
        dest.writeString(encryptedUserName);
        dest.writeString(firstName);
        dest.writeByte((byte) (cardActivationAllowedFlag ? 1 : 0));
        dest.writeString(cardStatus);
        dest.writeByte((byte) (pinChangeAllowedFlag ? 1 : 0));
        dest.writeByte((byte) (pinChangeRequiredFlag ? 1 : 0));
        dest.writeByte((byte) (eStatementEnrollmentAllowedFlag ? 1 : 0));
        dest.writeString(eStatementEnrolmentStatus);
        dest.writeString(cardId);
        dest.writeString(displayCardNumber);
        dest.writeString(controlFlowId);
        // isSensitiveFieldLessRequiredForFlash is parceled even though Gson does not map it by
        // name, so a value set through its setter survives the round trip.
        dest.writeByte((byte) (isSensitiveFieldLessRequiredForFlash ? 1 : 0));
        // The list goes last. A null list is written as a -1 count and read back as null, which
        // matches the @Nullable getter.
        dest.writeTypedList(mEnrolledAuthList);
    }

    /**
     * Must mirror writeToParcel field for field: a new field has to be added at the same position
     * on both sides, or every later value shifts. Fields held by BaseResponse are neither written
     * nor read here.
     */
    protected NGAUserRegistrationResponse(Parcel in) {
        status = in.readString();
        errorCode = in.readString();
        errorMsg = in.readString();
        transID = in.readString();
        subCardType = in.readString();
        verificationType = in.readString();
        internetBankingCustomerFlag = in.readByte() != 0;
        internetBankingProfileStatus = in.readString();
        userName = in.readString();
        encryptedUserName = in.readString();
        firstName = in.readString();
        cardActivationAllowedFlag = in.readByte() != 0;
        cardStatus = in.readString();
        pinChangeAllowedFlag = in.readByte() != 0;
        pinChangeRequiredFlag = in.readByte() != 0;
        eStatementEnrollmentAllowedFlag = in.readByte() != 0;
        eStatementEnrolmentStatus = in.readString();
        cardId = in.readString();
        displayCardNumber = in.readString();
        controlFlowId = in.readString();
        isSensitiveFieldLessRequiredForFlash = in.readByte() != 0;
        // Each enrolled method is rebuilt through FlashEnrolledAuthenticationMethods.CREATOR, so
        // that class's own write and read order defines how each list element is laid out in the
        // parcel.
        mEnrolledAuthList = in.createTypedArrayList(FlashEnrolledAuthenticationMethods.CREATOR);
    }
}
