/*
 * Carries a pay-now response (user id, app mode, transaction id, status, error details, customer
 * type, card-only flag, names, disclaimer and MFA settings) that Gson fills from JSON and Android
 * can pass between components as a Parcelable. writeToParcel and the Parcel constructor handle the
 * same nineteen scalar fields in one fixed order, and that order is the parcel format. The two
 * list fields, alertType and mfaDetails, are not parceled, so an instance rebuilt from a Parcel
 * has them null.
 */
package com.ralvirio.mobile.domain_common.common.model.payment.panNowFeature;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PayNowData implements Parcelable {

    @Expose
    @SerializedName("activeUserId")
    private String activeuserid;
    @Expose
    @SerializedName("appMode")
    private int appmode;
    @Expose
    @SerializedName("errorPage")
    private String errorpage;
    @Expose
    @SerializedName("transID")
    private String transid;
    @Expose
    @SerializedName("status")
    private String status;
    @Expose
    @SerializedName("errorCode")
    private String errorcode;
    @Expose
    @SerializedName("errorMsg")
    private String errormsg;
    @Expose
    @SerializedName("custType")
    private String custtype;
    @Expose
    @SerializedName("isCardOnlyAcc")
    private boolean iscardonlyacc;
    @Expose
    @SerializedName("eiName")
    private String einame;
    @Expose
    @SerializedName("fek")
    private String fek;
    @Expose
    @SerializedName("fekName")
    private String fekname;
    @Expose
    @SerializedName("disclaimer")
    private String disclaimer;
    @Expose
    @SerializedName("mfaInterdictedToPage")
    private String mfainterdictedtopage;
    @Expose
    @SerializedName("mfaInterdictedPage")
    private String mfainterdictedpage;
    @Expose
    @SerializedName("isSuppressPage")
    private String issuppresspage;
    @Expose
    @SerializedName("isAlreadyHaveCode")
    private String isalreadyhavecode;
    @Expose
    @SerializedName("isGenerateNewCodeDisable")
    private String isgeneratenewcodedisable;
    @Expose
    @SerializedName("defaultMfa")
    private String defaultmfa;
    /**
     * alertType and mfaDetails are untyped lists that Gson fills, but they are left out of both
     * writeToParcel and the Parcel constructor.
     */
    @Expose
    @SerializedName("alertType")
    private List<Object> alerttype;
    @Expose
    @SerializedName("mfaDetails")
    private List<Object> mfadetails;

    /**
     * Reads fields in exactly the order writeToParcel writes them; adding, removing or reordering
     * a read without the matching write shifts every later value into the wrong field or type.
     * Because this is the only constructor and it takes a Parcel, Gson cannot call it and instead
     * allocates instances without running any constructor.
     */
    protected PayNowData(Parcel in) {
        activeuserid = in.readString();
        appmode = in.readInt();
        errorpage = in.readString();
        transid = in.readString();
        status = in.readString();
        errorcode = in.readString();
        errormsg = in.readString();
        custtype = in.readString();
        // The boolean travels as one byte, 1 for true and 0 for false, and any non-zero byte reads
        // back as true.
        iscardonlyacc = in.readByte() != 0;
        einame = in.readString();
        fek = in.readString();
        fekname = in.readString();
        disclaimer = in.readString();
        mfainterdictedtopage = in.readString();
        mfainterdictedpage = in.readString();
        issuppresspage = in.readString();
        isalreadyhavecode = in.readString();
        isgeneratenewcodedisable = in.readString();
        defaultmfa = in.readString();
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {

        // Writes nineteen values in the order the Parcel constructor reads them; the flags
        // argument i is not used.
        parcel.writeString(activeuserid);
        parcel.writeInt(appmode);
        parcel.writeString(errorpage);
        parcel.writeString(transid);
        parcel.writeString(status);
        parcel.writeString(errorcode);
        parcel.writeString(errormsg);
        parcel.writeString(custtype);
        // Mirrors the readByte in the constructor, writing 1 for true and 0 for false.
        parcel.writeByte((byte) (iscardonlyacc ? 1 : 0));
        parcel.writeString(einame);
        parcel.writeString(fek);
        parcel.writeString(fekname);
        parcel.writeString(disclaimer);
        parcel.writeString(mfainterdictedtopage);
        parcel.writeString(mfainterdictedpage);
        parcel.writeString(issuppresspage);
        parcel.writeString(isalreadyhavecode);
        parcel.writeString(isgeneratenewcodedisable);
        parcel.writeString(defaultmfa);
    }

    /**
     * Android uses CREATOR to rebuild instances from a Parcel; newArray only allocates a
     * null-filled array of the requested size.
     */
    public static final Creator<PayNowData> CREATOR = new Creator<PayNowData>() {
        @Override
        public PayNowData createFromParcel(Parcel in) {
            return new PayNowData(in);
        }

        @Override
        public PayNowData[] newArray(int size) {
            return new PayNowData[size];
        }
    };
}
