/*
 * Holds a server reply whose fields Gson fills from the JSON keys named in each @SerializedName,
 * and copies most of those fields through an Android Parcel so the object can pass between
 * components. writeToParcel and the Parcel constructor must keep the same field order, because a
 * Parcel stores values by position with no keys.
 */
package com.renvetro.mobile.pt3.starter.dashboard.data.model.payNow.payNowOTP;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import app.fileformat.FieldFormatSpec;

public class OTPResponse implements Parcelable {
    @SerializedName("appMode")
    @Expose
    private int appmode;

    @SerializedName("alertType")
    @Expose
    private List<Object> alerttype = null;

    @SerializedName("transID")
    @Expose
    private String transid;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("custType")
    @Expose
    private String custtype;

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

    @SerializedName("e2eInfo")
    @Expose
    private FieldFormatSpec e2einfo;

    public OTPResponse() {
    }

    /**
     * Android looks up this static CREATOR to rebuild instances, and newArray only allocates an
     * array of the requested size filled with nulls.
     */
    public static final Parcelable.Creator<OTPResponse> CREATOR = new Parcelable.Creator<OTPResponse>() {
        @Override
        public OTPResponse createFromParcel(Parcel in) {
            return new OTPResponse(in);
        }

        @Override
        public OTPResponse[] newArray(int size) {
            return new OTPResponse[size];
        }
    };

    /**
     * Only eight fields are parceled: alerttype and e2einfo are not written, so an instance
     * rebuilt from a Parcel has both null.
     */
    protected OTPResponse(Parcel in) {
        appmode = in.readInt();
        transid = in.readString();
        status = in.readString();
        custtype = in.readString();
        // The boolean travels as one byte, 1 for true and 0 for false, and any non-zero byte reads
        // back as true.
        iscardonlyacc = in.readByte() != 0;
        einame = in.readString();
        fek = in.readString();
        fekname = in.readString();
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(appmode);
        dest.writeString(transid);
        dest.writeString(status);
        dest.writeString(custtype);
        dest.writeByte((byte) (iscardonlyacc ? 1 : 0));
        dest.writeString(einame);
        dest.writeString(fek);
        dest.writeString(fekname);
    }
}
