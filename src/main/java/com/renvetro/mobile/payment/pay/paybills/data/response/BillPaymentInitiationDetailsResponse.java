/*
 * Wraps the server's bill payment initiation details. Gson fills the outer object from a JSON body
 * whose single long key holds the nested details, and getResponse returns that inner object. The
 * inner class implements Parcelable so it can travel in an Android Bundle or Intent. Its
 * writeToParcel and its Parcel constructor must handle the same seven fields in the same order and
 * with the same types. Only the inner details object is Parcelable, not the wrapper.
 */
package com.renvetro.mobile.payment.pay.paybills.data.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.renvetro.mobile.framework.network.base.BaseResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BillPaymentInitiationDetailsResponse extends BaseResponse {
    /**
     * The body must contain this exact key; if it is absent, Gson leaves the field null and
     * getResponse returns null.
     */
    @Expose
    @SerializedName("RetrievePaymentInitiationTransactionMerchantBillPaymentDetailsResponse")
    private RetrievePaymentInitiationTransactionMerchantBillPaymentDetailsResponse response;

    public RetrievePaymentInitiationTransactionMerchantBillPaymentDetailsResponse getResponse() {
        return response;
    }

    public static class RetrievePaymentInitiationTransactionMerchantBillPaymentDetailsResponse implements Parcelable {
        @Expose
        @SerializedName("billPaymentDueDate")
        private String billPaymentDueDate;
        /**
         * Read from a JSON number; a missing key leaves it at 0.0.
         */
        @Expose
        @SerializedName("billPaymentDueAmount")
        private double billPaymentDueAmount;
        /**
         * transactionType, transactionTraceNumber and billPaymentDueDate have no getter in this
         * class, yet they still cross the parcel with the other fields.
         */
        @Expose
        @SerializedName("transactionType")
        private String transactionType;
        @Expose
        @SerializedName("billReferenceNumber")
        private String billReferenceNumber;
        @Expose
        @SerializedName("transactionTraceNumber")
        private String transactionTraceNumber;
        @Expose
        @SerializedName("bankCode")
        private String bankCode;
        @Expose
        @SerializedName("payeeDescription")
        private String payeeDescription;

        /**
         * Reads the fields in the order writeToParcel wrote them: one string, one double, then
         * five strings. Swapping two reads of the same type silently moves values between fields,
         * and a type mismatch shifts every later read. A new field therefore goes in at the same
         * position in both methods.
         */
        protected RetrievePaymentInitiationTransactionMerchantBillPaymentDetailsResponse(Parcel in) {
            billPaymentDueDate = in.readString();
            billPaymentDueAmount = in.readDouble();
            transactionType = in.readString();
            billReferenceNumber = in.readString();
            transactionTraceNumber = in.readString();
            bankCode = in.readString();
            payeeDescription = in.readString();
        }

        public String getPayeeDescription() {
            return payeeDescription;
        }

        public String getBankCode() {
            return bankCode;
        }

        public double getBillPaymentDueAmount() {
            return billPaymentDueAmount;
        }

        public String getBillReferenceNumber() {
            return billReferenceNumber;
        }

        /**
         * Android uses this static CREATOR to rebuild instances from a Parcel, and newArray to
         * allocate typed arrays of a given size.
         */
        public static final Creator<RetrievePaymentInitiationTransactionMerchantBillPaymentDetailsResponse> CREATOR = new Creator<RetrievePaymentInitiationTransactionMerchantBillPaymentDetailsResponse>() {
            @Override
            public RetrievePaymentInitiationTransactionMerchantBillPaymentDetailsResponse createFromParcel(Parcel in) {
                return new RetrievePaymentInitiationTransactionMerchantBillPaymentDetailsResponse(in);
            }

            @Override
            public RetrievePaymentInitiationTransactionMerchantBillPaymentDetailsResponse[] newArray(int size) {
                return new RetrievePaymentInitiationTransactionMerchantBillPaymentDetailsResponse[size];
            }
        };

        /**
         * Returns 0 because no file descriptors are written into the parcel.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The flags argument is not used. For example, a due amount of 150.5 is written with
         * writeDouble between the due date and the transaction type, and the constructor reads it
         * back in that second slot.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(billPaymentDueDate);
            dest.writeDouble(billPaymentDueAmount);
            dest.writeString(transactionType);
            dest.writeString(billReferenceNumber);
            dest.writeString(transactionTraceNumber);
            dest.writeString(bankCode);
            dest.writeString(payeeDescription);
        }
    }
}
