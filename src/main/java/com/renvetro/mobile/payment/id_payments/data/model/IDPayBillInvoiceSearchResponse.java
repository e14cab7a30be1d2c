/*
 * Carries the invoice search reply: whether the invoice amount may be edited, and a list of
 * invoice identifiers as type and value pairs. Gson fills both fields from JSON, but the
 * Parcelable methods move only the editable flag as a single byte. As a result, invoiceDetails is
 * null after a Parcel round trip, and InvoiceDetails itself is not Parcelable.
 */
package com.renvetro.mobile.payment.id_payments.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.renvetro.mobile.framework.network.base.AccountDetails2;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class IDPayBillInvoiceSearchResponse extends AccountDetails2 implements Parcelable {
    @Expose
    @SerializedName("invoiceAmountEditableFlag")
    private boolean invoiceAmountEditableFlag;
    @Expose
    @SerializedName("invoiceDetails")
    private List<InvoiceDetails> invoiceDetails;

    protected IDPayBillInvoiceSearchResponse(Parcel in) {
        // Any nonzero byte means true, matching the 1 or 0 that writeToParcel stores.
        invoiceAmountEditableFlag = in.readByte() != 0;
    }

    public static final Creator<IDPayBillInvoiceSearchResponse> CREATOR = new Creator<IDPayBillInvoiceSearchResponse>() {
        @Override
        public IDPayBillInvoiceSearchResponse createFromParcel(Parcel in) {
            return new IDPayBillInvoiceSearchResponse(in);
        }

        @Override
        public IDPayBillInvoiceSearchResponse[] newArray(int size) {
            return new IDPayBillInvoiceSearchResponse[size];
        }
    };

    public List<InvoiceDetails> getInvoiceDetails() {
        return invoiceDetails;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Writes 1 for true and 0 for false; this is the only value this class puts in the parcel.
        parcel.writeByte((byte) (invoiceAmountEditableFlag ? 1 : 0));
    }

    /**
     * Each entry pairs an identifier type with its value; both stay null when their keys are
     * absent from the JSON.
     */
    public static class InvoiceDetails {
        @Expose
        @SerializedName("invoiceIdentifierType")
        private String invoiceIdentifierType;
        @Expose
        @SerializedName("invoiceIdentifierValue")
        private String invoiceIdentifierValue;

        public String getInvoiceIdentifierType() {
            return invoiceIdentifierType;
        }

        public String getInvoiceIdentifierValue() {
            return invoiceIdentifierValue;
        }
    }
}
