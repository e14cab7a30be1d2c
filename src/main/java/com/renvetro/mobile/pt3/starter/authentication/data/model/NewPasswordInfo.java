/*
 * Models a payload that Gson maps from JSON through the serialized names on each field, and that
 * Android passes between components as a Parcelable. It holds status, error, user and password
 * fields, a list of alert entries, and a list of check-list entries, each of which holds a list of
 * format rules. writeToParcel writes the outer fields and then the nested lists, and the Parcel
 * constructor reads them back in the same fixed order. Each of the three Parcelable classes
 * implements clone by writing itself into a Parcel, copying the bytes into a second Parcel and
 * rebuilding a new instance through CREATOR. A copy made this way holds only what the parcel
 * layout carries, and that layout leaves out the alert list, newPassword and confirmPassword.
 */
package com.renvetro.mobile.pt3.starter.authentication.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Cloneable is declared only for the parcel-based clone below; that method never calls
 * Object.clone, so no field-by-field shallow copy is made.
 */
public class NewPasswordInfo implements Parcelable, Cloneable {

    /**
     * Filled only from JSON: this list is never written by writeToParcel, so it is null after a
     * parcel round trip or a clone.
     */
    @SerializedName("alertType")
    @Expose
    private List<AlertType> alerttype;

    /**
     * A primitive, so a JSON body without appMode leaves it at 0 rather than null.
     */
    @SerializedName("appMode")
    @Expose
    private int appMode;

    @SerializedName("transID")
    @Expose
    private String transId;

    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("errorCode")
    @Expose
    private String errorCode;

    @SerializedName("errorMsg")
    @Expose
    private String errorMsg;

    @SerializedName("isCardOnlyAcc")
    @Expose
    private boolean isCardOnlyAcc;

    @SerializedName("eiName")
    @Expose
    private String eiName;

    @SerializedName("fek")
    @Expose
    private String fek;

    @SerializedName("fekName")
    @Expose
    private String fekName;

    @SerializedName("userId")
    @Expose
    private String userId;

    @SerializedName("customerName")
    @Expose
    private String customerName;

    @SerializedName("forgotUIDPWdCheckList")
    @Expose
    private List<ForgotUIDPWdCheckList> forgotUIDPWdCheckList;

    @SerializedName("isFieldFormatCheckList")
    @Expose
    private String isFieldFormatCheckList;

    /**
     * Gson reads and writes this field under the JSON key maskedPwd. Neither this nor
     * confirmPassword is in the parcel layout, so both are null in a clone or an unparceled copy.
     */
    @SerializedName("maskedPwd")
    @Expose
    private String newPassword;


    @SerializedName("confirmNewPwd")
    @Expose
    private String confirmPassword;

    @SerializedName("clrUsrNm")
    @Expose
    private String clrUsrNm;



    /**
     * These three fields are the last three values in the parcel layout, written and read in this
     * order after clrUsrNm.
     */
    @SerializedName("cfcaControlFlowId")
    @Expose
    private String mCfcaControlFlowId;
    @SerializedName("cfcaEncryptedClientRandomNo")
    @Expose
    private String mCfcaEncryptedClientRandomNo;
    @SerializedName("cfcaHSMKeyIndex")
    @Expose
    private String mCfcaHSMKeyIndex;


    /**
     * Lets Gson and callers create an empty instance; every field starts at its Java default of
     * null, 0 or false.
     */
    public NewPasswordInfo() {
        // Empty Constructor
    }

    /**
     * Parcel stores no field tags, so each read must match writeToParcel position for position.
     * Moving, adding or removing a read without the matching write shifts every later value onto
     * the wrong field.
     */
    protected NewPasswordInfo(Parcel in) {
        appMode = in.readInt();
        transId = in.readString();
        status = in.readString();
        errorCode = in.readString();
        errorMsg = in.readString();
        // A boolean travels as one byte; any non-zero byte reads back as true.
        isCardOnlyAcc = in.readByte() != 0;
        eiName = in.readString();
        fek = in.readString();
        fekName = in.readString();
        userId = in.readString();
        customerName = in.readString();
        // readList appends into the list it is given, so a fresh list is created first. The class
        // loader lets the parcel find the CREATOR of each nested entry. A list written as null
        // comes back as this empty list, not null.
        forgotUIDPWdCheckList = new ArrayList<>();
        in.readList(forgotUIDPWdCheckList, ForgotUIDPWdCheckList.class.getClassLoader());
        isFieldFormatCheckList = in.readString();
        // userId is written twice in the layout, so it is read twice. The second read takes the
        // same value again, and it keeps clrUsrNm and the mCfca fields aligned with their writes.
        userId = in.readString();
        clrUsrNm = in.readString();
        mCfcaControlFlowId = in.readString();
        mCfcaEncryptedClientRandomNo= in.readString();
        mCfcaHSMKeyIndex = in.readString();
    }

    /**
     * Used by the framework to rebuild instances from a Parcel, and by clone to build the copy.
     */
    public static final Creator<NewPasswordInfo> CREATOR = new Creator<NewPasswordInfo>() {
        @Override
        public NewPasswordInfo createFromParcel(Parcel in) {
            return new NewPasswordInfo(in);
        }

        @Override
        public NewPasswordInfo[] newArray(int size) {
            return new NewPasswordInfo[size];
        }
    };

    public List<AlertType> getAlerttype() {
        return alerttype;
    }

    public void setAlerttype(List<AlertType> alerttype) {
        this.alerttype = alerttype;
    }

    public int getAppMode() {
        return appMode;
    }

    public void setAppMode(int appMode) {
        this.appMode = appMode;
    }

    public String getTransId() {
        return transId;
    }

    public void setTransId(String transId) {
        this.transId = transId;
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

    public boolean isCardOnlyAcc() {
        return isCardOnlyAcc;
    }

    public void setCardOnlyAcc(boolean cardOnlyAcc) {
        isCardOnlyAcc = cardOnlyAcc;
    }

    public String getEiName() {
        return eiName;
    }

    public void setEiName(String eiName) {
        this.eiName = eiName;
    }

    public String getFek() {
        return fek;
    }

    public void setFek(String fek) {
        this.fek = fek;
    }

    public String getFekName() {
        return fekName;
    }

    public void setFekName(String fekName) {
        this.fekName = fekName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public List<ForgotUIDPWdCheckList> getForgotUIDPWdCheckList() {
        return forgotUIDPWdCheckList;
    }

    public void setForgotUIDPWdCheckList(List<ForgotUIDPWdCheckList> forgotUIDPWdCheckList) {
        this.forgotUIDPWdCheckList = forgotUIDPWdCheckList;
    }

    public String getIsFieldFormatCheckList() {
        return isFieldFormatCheckList;
    }

    public void setIsFieldFormatCheckList(String isFieldFormatCheckList) {
        this.isFieldFormatCheckList = isFieldFormatCheckList;
    }

    public String getNewPassword() {
        return newPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public String getConfirmPassword() {
        return confirmPassword;
    }

    public void setConfirmPassword(String confirmPassword) {
        this.confirmPassword = confirmPassword;
    }

    public String getClrUsrNm() {
        return clrUsrNm;
    }

    public void setClrUsrNm(String clrUsrNm) {
        this.clrUsrNm = clrUsrNm;
    }

    public String getCfcaControlFlowId() {
        return mCfcaControlFlowId;
    }

    public void setCfcaControlFlowId(String mCfcaControlFlowId) {
        this.mCfcaControlFlowId = mCfcaControlFlowId;
    }

    public String getCfcaEncryptedClientRandomNo() {
        return mCfcaEncryptedClientRandomNo;
    }

    public void setCfcaEncryptedClientRandomNo(String mCfcaEncryptedClientRandomNo) {
        this.mCfcaEncryptedClientRandomNo = mCfcaEncryptedClientRandomNo;
    }

    public String getCfcaHSMKeyIndex() {
        return mCfcaHSMKeyIndex;
    }

    public void setCfcaHSMKeyIndex(String cfcaHSMKeyIndex) {
        this.mCfcaHSMKeyIndex = cfcaHSMKeyIndex;
    }

    /**
     * Makes a deep copy through a Parcel. It writes this object, marshalls the bytes, unmarshalls
     * them into a second Parcel and rebuilds through CREATOR, so the copy shares no check list or
     * entry with the original. A null check list becomes an empty list in the copy.
     */
    @Override
    public Object clone() {
        Parcel p = Parcel.obtain();
        writeToParcel(p, 0);
        byte[] bytes = p.marshall();
        Parcel p2 = Parcel.obtain();
        p2.unmarshall(bytes, 0, bytes.length);
        // After unmarshall the read position sits past the copied bytes, so it is rewound to the
        // start before reading.
        p2.setDataPosition(0);
        return NewPasswordInfo.CREATOR.createFromParcel(p2);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special contents are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(appMode);
        dest.writeString(transId);
        dest.writeString(status);
        dest.writeString(errorCode);
        dest.writeString(errorMsg);
        dest.writeByte((byte) (isCardOnlyAcc ? 1 : 0));
        dest.writeString(eiName);
        dest.writeString(fek);
        dest.writeString(fekName);
        dest.writeString(userId);
        dest.writeString(customerName);
        // writeList records each entry's class, and readList uses it to rebuild the entry. This
        // works because ForgotUIDPWdCheckList is Parcelable.
        dest.writeList(forgotUIDPWdCheckList);
        dest.writeString(isFieldFormatCheckList);
        dest.writeString(userId);
        dest.writeString(clrUsrNm);
        dest.writeString(mCfcaControlFlowId);
        dest.writeString(mCfcaEncryptedClientRandomNo);
        dest.writeString(mCfcaHSMKeyIndex);
    }

    @Override
    public String toString() {
        // The null check list is replaced with an immutable empty list before printing. Calling
        // toString therefore changes the field, and later getters return that empty list instead
        // of null, so adding to it throws.
        if (null == forgotUIDPWdCheckList) {
            forgotUIDPWdCheckList = Collections.emptyList();
        }
        return "NewPasswordInfo{ " +
                " errorCode='" + errorCode + '\'' +
                ", errorMsg='" + errorMsg + '\'' +
                ", isCardOnlyAcc=" + isCardOnlyAcc +
                ", fekName='" + fekName + '\'' +
                ", fek='" + fek + '\'' +
                ", eiName='" + eiName + '\'' +
                ", status='" + status + '\'' +
                ", userId='" + userId + '\'' +
                ", customerName='" + customerName + '\'' +
                ", forgotUIDPWdCheckList='" + forgotUIDPWdCheckList.toString() + '\'' +
                ", clrUsrNm='" + clrUsrNm + '\'' +
                ", appMode=" + appMode +'\'' +
                ", cfcaControlFlowId=" + mCfcaControlFlowId + '\'' +
                ", cfcaEncryptedClientRandomNo=" + mCfcaEncryptedClientRandomNo + '\'' +
                ", cfcaHSMKeyIndex=" + mCfcaHSMKeyIndex +
                '}';
    }

    /**
     * One entry of the check list. Its parcel layout is its rule list followed by three strings,
     * and it is rebuilt through its own CREATOR when the outer list is read.
     */
    public static class ForgotUIDPWdCheckList implements Parcelable, Cloneable {

        @SerializedName("fieldFormat")
        @Expose
        private String fieldFormat;

        @SerializedName("fieldKey")
        @Expose
        private String fieldKey;

        @SerializedName("fieldName")
        @Expose
        private String fieldName;

        @SerializedName("fUIPFormats")
        @Expose
        private List<FUIPFormats> fUIPFormats;

        public ForgotUIDPWdCheckList() {
            //empty Constructor
        }

        /**
         * The rule list is read first because writeToParcel writes fUIPFormats before the strings.
         * The list is created before reading, so a null rule list comes back empty.
         */
        protected ForgotUIDPWdCheckList(Parcel in) {
            fUIPFormats = new ArrayList<>();
            in.readList(fUIPFormats, FUIPFormats.class.getClassLoader());
            fieldFormat = in.readString();
            fieldKey = in.readString();
            fieldName = in.readString();
        }

        public static final Creator<ForgotUIDPWdCheckList> CREATOR = new Creator<ForgotUIDPWdCheckList>() {
            @Override
            public ForgotUIDPWdCheckList createFromParcel(Parcel in) {
                return new ForgotUIDPWdCheckList(in);
            }

            @Override
            public ForgotUIDPWdCheckList[] newArray(int size) {
                return new ForgotUIDPWdCheckList[size];
            }
        };

        public String getFieldFormat() {
            return fieldFormat;
        }

        public void setFieldFormat(String fieldFormat) {
            this.fieldFormat = fieldFormat;
        }

        public String getFieldKey() {
            return fieldKey;
        }

        public void setFieldKey(String fieldKey) {
            this.fieldKey = fieldKey;
        }

        public String getFieldName() {
            return fieldName;
        }

        public void setFieldName(String fieldName) {
            this.fieldName = fieldName;
        }

        public List<FUIPFormats> getfUIPFormats() {
            return fUIPFormats;
        }

        public void setfUIPFormats(List<FUIPFormats> fUIPFormats) {
            this.fUIPFormats = fUIPFormats;
        }
        /**
         * Uses the same parcel round trip as the outer clone. Every field is in the layout, so the
         * copy holds all values with newly built rules; a null rule list becomes an empty one.
         */
        @Override
        public Object clone() {
            Parcel p = Parcel.obtain();
            writeToParcel(p, 0);
            byte[] bytes = p.marshall();
            Parcel p2 = Parcel.obtain();
            p2.unmarshall(bytes, 0, bytes.length);
            p2.setDataPosition(0);
            return ForgotUIDPWdCheckList.CREATOR.createFromParcel(p2);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The rule list goes first, and the constructor relies on that order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeList(fUIPFormats);
            dest.writeString(fieldFormat);
            dest.writeString(fieldKey);
            dest.writeString(fieldName);
        }

        /**
         * String.valueOf prints a null rule list as the text null instead of throwing, so unlike
         * the outer toString this method leaves the field unchanged.
         */
        @Override
        public String toString() {
            return "FUIPFormats{ " +
                    " fieldFormat='" + fieldFormat + '\'' +
                    ", fieldKey='" + fieldKey + '\'' +
                    ", fieldName=" + fieldName +
                    ", fUIPFormats=" + String.valueOf(fUIPFormats) +
                    '}';
        }

    }

    /**
     * A single format rule of four strings. Its parcel layout holds only flat strings, so a clone
     * copies every field.
     */
    public static class FUIPFormats implements Parcelable, Cloneable {

        @SerializedName("ruleType")
        @Expose
        private String ruleType;

        @SerializedName("value")
        @Expose
        private String value;

        @SerializedName("label")
        @Expose
        private String label;

        @SerializedName("key")
        @Expose
        private String key;

        public FUIPFormats() {
            //empty constructor
        }

        /**
         * The read order ruleType, value, label, key mirrors writeToParcel; keep the two in step.
         */
        protected FUIPFormats(Parcel in) {
            ruleType = in.readString();
            value = in.readString();
            label = in.readString();
            key = in.readString();
        }

        public static final Creator<FUIPFormats> CREATOR = new Creator<FUIPFormats>() {
            @Override
            public FUIPFormats createFromParcel(Parcel in) {
                return new FUIPFormats(in);
            }

            @Override
            public FUIPFormats[] newArray(int size) {
                return new FUIPFormats[size];
            }
        };

        public String getRuleType() {
            return ruleType;
        }

        public void setRuleType(String ruleType) {
            this.ruleType = ruleType;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public String getLabel() {
            return label;
        }

        public void setLabel(String label) {
            this.label = label;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        /**
         * Same parcel round trip as the other clones; the result is a separate instance with the
         * same four strings.
         */
        @Override
        public Object clone() {
            Parcel p = Parcel.obtain();
            writeToParcel(p, 0);
            byte[] bytes = p.marshall();
            Parcel p2 = Parcel.obtain();
            p2.unmarshall(bytes, 0, bytes.length);
            p2.setDataPosition(0);
            return FUIPFormats.CREATOR.createFromParcel(p2);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(ruleType);
            dest.writeString(value);
            dest.writeString(label);
            dest.writeString(key);
        }

        @Override
        public String toString() {
            return "FUIPFormats{ " +
                    " ruleType='" + ruleType + '\'' +
                    ", value='" + value + '\'' +
                    ", label=" + label +
                    ", key=" + key
                    + '}';
        }

    }

    /**
     * A Gson-only holder: it implements neither Parcelable nor Serializable, and lists of it stay
     * outside the outer parcel layout.
     */
    public static class AlertType {
        @SerializedName("fieldLabel")
        @Expose
        private String fieldLabel;

        @SerializedName("fieldKey")
        @Expose
        private String fieldKey;

        @SerializedName("fieldValue")
        @Expose
        private String fieldValue;

        public String getFieldLabel() {
            return fieldLabel;
        }

        public void setFieldLabel(String fieldLabel) {
            this.fieldLabel = fieldLabel;
        }

        public String getFieldKey() {
            return fieldKey;
        }

        public void setFieldKey(String fieldKey) {
            this.fieldKey = fieldKey;
        }

        public String getFieldValue() {
            return fieldValue;
        }

        public void setFieldValue(String fieldValue) {
            this.fieldValue = fieldValue;
        }
    }
}
