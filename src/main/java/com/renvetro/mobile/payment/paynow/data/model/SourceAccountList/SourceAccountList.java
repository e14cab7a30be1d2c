/*
 * Maps a source-account list response from JSON through Gson and carries part of it across an
 * Android Parcel. Gson fills the annotated fields, including the account list read through
 * getSrcList and the payee response. The caller attaches accountInfo afterwards through
 * setAccountInfo. The parcel path moves only the field-type list, the scalar fields and the two
 * extraInfo strings, in one fixed order. The account list, alert types, e2eInfo, payee response
 * and accountInfo therefore come back null on a rebuilt copy.
 */
package com.renvetro.mobile.payment.paynow.data.model.SourceAccountList;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import transfer.model.TransferResponse;

import java.util.List;

import app.cluster.model.ChunkFormatConfig;
import app.cluster.model.ClusterAccountList;

public class SourceAccountList implements Parcelable {
    /**
     * Parcelled as a typed list of FieldType, so each element goes through FieldType's own
     * writeToParcel. That limits each element to its four strings.
     */
    @SerializedName("fieldType")
    @Expose
    private List<FieldType> fieldtype;
    /**
     * A primitive int, so a missing appMode key leaves 0.
     */
    @SerializedName("appMode")
    @Expose
    private int appmode;
    @SerializedName("transID")
    @Expose
    private String transid;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("errorCode")
    @Expose
    private String errorcode;
    @SerializedName("custType")
    @Expose
    private String custtype;
    /**
     * Parcelled as one byte, 1 or 0, and read back with != 0. A missing JSON key leaves it false.
     */
    @SerializedName("isCardOnlyAcc")
    @Expose
    private boolean iscardonlyacc;
    @SerializedName("eiName")
    @Expose
    private String einame;
    @SerializedName("fek")
    @Expose
    private String fek;
    @SerializedName("fekName")
    @Expose
    private String fekname;
    @SerializedName("srcList")
    @Expose
    private List<ClusterAccountList> srclist;

    @SerializedName("alertType")
    @SuppressWarnings("unused")
    @Expose
    private List<Object> alerttype;

    @SerializedName("e2eInfo")
    @Expose
    private ChunkFormatConfig e2einfo;

    /**
     * These two strings have no JSON annotations and no setters. They are set only when a copy is
     * rebuilt from a parcel, where they are the last two values.
     */
    private String extraInfoOne;
    private String extraInfoTwo;

    /**
     * Not mapped from JSON. It is filled only through setAccountInfo and is not parcelled.
     */
    private TransferResponse accountInfo;

    @SerializedName("payeeResponse")
    @Expose
    private sourceaccount.SourceAccountResponse payeeResponse;

    public sourceaccount.SourceAccountResponse getPayeeResponse() {
        return payeeResponse;
    }

    public TransferResponse getAccountInfo() {
        return accountInfo;
    }

    public void setAccountInfo(TransferResponse accountInfo) {
        this.accountInfo = accountInfo;
    }

    /**
     * Reads the field-type list first with createTypedArrayList, which pairs with writeTypedList
     * and rebuilds each element through FieldType.CREATOR. A null list written comes back as null.
     * The remaining reads must follow writeToParcel slot for slot.
     */
    protected SourceAccountList(Parcel in) {
        fieldtype = in.createTypedArrayList(FieldType.CREATOR);
        appmode = in.readInt();
        transid = in.readString();
        status = in.readString();
        errorcode = in.readString();
        custtype = in.readString();
        iscardonlyacc = in.readByte() != 0;
        einame = in.readString();
        fek = in.readString();
        fekname = in.readString();
        extraInfoOne = in.readString();
        extraInfoTwo = in.readString();
    }

    public static final Creator<SourceAccountList> CREATOR = new Creator<SourceAccountList>() {
        @Override
        public SourceAccountList createFromParcel(Parcel in) {
            return new SourceAccountList(in);
        }

        @Override
        public SourceAccountList[] newArray(int size) {
            return new SourceAccountList[size];
        }
    };

    public List<ClusterAccountList> getSrcList() {
        return srclist;
    }

    public String getStatus() {
        return status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes in the same order the constructor reads: typed list, int, five strings, flag byte,
     * three strings, then the two extraInfo strings.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(fieldtype);
        dest.writeInt(appmode);
        dest.writeString(transid);
        dest.writeString(status);
        dest.writeString(errorcode);
        dest.writeString(custtype);
        dest.writeByte((byte) (iscardonlyacc ? 1 : 0));
        dest.writeString(einame);
        dest.writeString(fek);
        dest.writeString(fekname);
        dest.writeString(extraInfoOne);
        dest.writeString(extraInfoTwo);
    }

}
