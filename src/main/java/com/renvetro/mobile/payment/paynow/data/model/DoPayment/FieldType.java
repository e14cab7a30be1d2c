/*
 * Key, label and value strings read from JSON under the SerializedName keys and passed along as a
 * Parcelable. No getters are declared, so the values leave this class only through Gson or through
 * parceling.
 */
package com.renvetro.mobile.payment.paynow.data.model.DoPayment;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FieldType implements Parcelable {

    @SerializedName("fieldValue")
    @Expose
    private String fieldvalue;
    @SerializedName("fieldLabel")
    @Expose
    private String fieldlabel;
    @SerializedName("fieldKey")
    @Expose
    private String fieldkey;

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

    /**
     * The order must match writeToParcel: value, then label, then key. A mismatch would silently
     * swap the strings, as all three are plain strings.
     */
    protected FieldType(Parcel in) {
        fieldvalue = in.readString();
        fieldlabel = in.readString();
        fieldkey = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(fieldvalue);
        dest.writeString(fieldlabel);
        dest.writeString(fieldkey);
    }
}
