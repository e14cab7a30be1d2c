/*
 * Response to a payment request, filled by Gson from JSON and carried between components as a
 * Parcelable. It nests a Castransferdto, a Selectedsrcacct and a list of FieldType, which are
 * parcelled inside it, alongside flat status, error and account-type fields. Only the transfer
 * object, the status and the error code have getters. writeToParcel and the private constructor
 * must keep the same field order, since a Parcel stores values by position and not by name.
 */
package com.renvetro.mobile.payment.paynow.data.model.DoPayment;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MakePaymentResponse implements Parcelable {

    @SerializedName("casTransferDTO")
    @Expose
    private Castransferdto castransferdto;
    /**
     * Stays null when the JSON has no list; writeTypedList writes a null list as a marker and
     * createTypedArrayList then gives null back, so null survives a round trip.
     */
    @SerializedName("fieldType")
    @Expose
    private List<FieldType> fieldType = null;
    @SerializedName("appMode")
    @Expose
    private int appMode;
    @SerializedName("transID")
    @Expose
    private String transID;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("errorCode")
    @Expose
    private String errorCode;
    @SerializedName("custType")
    @Expose
    private String custType;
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
    @SerializedName("selectedSrcAcct")
    @Expose
    private Selectedsrcacct selectedSrcAcct;
    @SerializedName("errorMsg")
    @Expose
    private String errorMsg;


    public Castransferdto getCastransferdto() {
        return castransferdto;
    }

    public String getErrorcode() {
        return errorCode;
    }

    public String getStatus() {
        return status;
    }

    public static final Creator<MakePaymentResponse> CREATOR = new Creator<MakePaymentResponse>() {
        @Override
        public MakePaymentResponse createFromParcel(Parcel in) {
            return new MakePaymentResponse(in);
        }

        @Override
        public MakePaymentResponse[] newArray(int size) {
            return new MakePaymentResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(appMode);
        dest.writeString(transID);
        dest.writeString(status);
        dest.writeString(errorCode);
        dest.writeString(custType);
        // Parcel has no boolean write here, so true goes out as 1 and false as 0; reading treats
        // any nonzero byte as true.
        dest.writeByte((byte) (isCardOnlyAcc ? 1 : 0));
        dest.writeString(eiName);
        dest.writeString(fek);
        dest.writeString(fekName);
        // writeParcelable records the class name before the contents, so a null object is written
        // as null and read back as null.
        dest.writeParcelable(castransferdto,flags);
        dest.writeParcelable(selectedSrcAcct,flags);
        dest.writeTypedList(fieldType);
        dest.writeString(errorMsg);

    }

    // Reads in the same order as writeToParcel writes
    private MakePaymentResponse(Parcel in) {
        appMode = in.readInt();
        transID = in.readString();
        status = in.readString();
        errorCode = in.readString();
        custType = in.readString();
        isCardOnlyAcc = in.readByte() != 0;
        eiName = in.readString();
        fek = in.readString();
        fekName = in.readString();
        // The class loader lets readParcelable find the class whose name was written before the
        // object's contents.
        castransferdto = in.readParcelable(Castransferdto.class.getClassLoader());
        selectedSrcAcct = in.readParcelable(Selectedsrcacct.class.getClassLoader());
        fieldType = in.createTypedArrayList(FieldType.CREATOR);
        errorMsg = in.readString();
    }


}
