/*
 * Maps one field description from JSON through Gson, covering its type, label, key, an encryption
 * indicator and a list of validation entries. Only the four string fields cross an Android Parcel,
 * and they are written and read in the same order.
 */
package com.renvetro.mobile.payment.paynow.data.model.SourceAccountList;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FieldType implements Parcelable {

    /**
     * Held as a String, not a boolean, so a caller has to compare its text rather than test it
     * directly.
     */
    @SerializedName("isEncryptionSupported")
    @Expose
    private String isencryptionsupported;
    @SerializedName("fieldType")
    @Expose
    private String fieldtype;
    @SerializedName("fieldLabel")
    @Expose
    private String fieldlabel;
    @SerializedName("fieldKey")
    @Expose
    private String fieldkey;
    /**
     * Declared as List<Object>, so Gson fills it with generic values such as maps and numbers
     * rather than typed objects. It is not part of the parcel.
     */
    @SerializedName("validation")
    @Expose

    private List<Object> validation;


    /**
     * Reads the four strings in the order writeToParcel writes them. Reordering either side alone
     * would swap values, for example putting the label into fieldkey.
     */
    protected FieldType(Parcel in) {
        isencryptionsupported = in.readString();
        fieldtype = in.readString();
        fieldlabel = in.readString();
        fieldkey = in.readString();
    }

    public static final Creator<FieldType> CREATOR = new Creator<FieldType>() {
        @Override
        public FieldType createFromParcel(Parcel in) {
            return new FieldType(in);
        }

        @Override
        public FieldType[] newArray(int size) {
            return new FieldType[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(isencryptionsupported);
        dest.writeString(fieldtype);
        dest.writeString(fieldlabel);
        dest.writeString(fieldkey);
    }
}
