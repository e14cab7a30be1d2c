/*
 * Response from a suspicious-account check that Gson fills with a suspicious-payee indicator and a
 * payee validation id, and that can also be passed between Android components as a Parcelable.
 * writeToParcel writes the two strings in order, and the protected constructor, reached through
 * CREATOR, reads them back in the same order.
 */
package com.renvetro.mobile.payment.transfer.crb_adhoc.data.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.renvetro.mobile.framework.network.base.ApiResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SuspiciousAccountResponse extends ApiResponse implements Parcelable {


    @SerializedName("suspiciousPayeeIndicator")
    @Expose
    private String suspiciousPayeeIndicator;

    @SerializedName("payeeValidationId")
    @Expose
    private String payeeValidationId;

    /**
     * Restores only the two fields declared here; anything held by ApiResponse is neither written
     * nor read by this class's Parcel code.
     */
    protected SuspiciousAccountResponse(Parcel in) {

        suspiciousPayeeIndicator = in.readString();
        payeeValidationId = in.readString();
    }

    public String getPayeeValidationId() {
        return payeeValidationId;
    }

    /**
     * The indicator is kept as a raw String; nothing here converts it to a boolean.
     */
    public String getSuspiciousPayeeIndicator() {
        return suspiciousPayeeIndicator;
    }

    /**
     * createFromParcel delegates to the protected constructor, and newArray only allocates an
     * array of nulls of the requested size.
     */
    public static final Creator<SuspiciousAccountResponse> CREATOR = new Creator<SuspiciousAccountResponse>() {
        @Override
        public SuspiciousAccountResponse createFromParcel(Parcel in) {
            return new SuspiciousAccountResponse(in);
        }

        @Override
        public SuspiciousAccountResponse[] newArray(int size) {
            return new SuspiciousAccountResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the two reads in the Parcel constructor: the indicator first,
        // then the validation id.
        dest.writeString(suspiciousPayeeIndicator);
        dest.writeString(payeeValidationId);
    }
}
