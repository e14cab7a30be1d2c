/*
 * Models the transfer confirmation result, which Gson parses from JSON and which can also pass
 * between Android components as a Parcelable. The parcel carries the reference id and the payee
 * enrollment status as two strings, written and read in the same order. The nested source account
 * is a Parcelable of its own, with three strings.
 */
package com.renvetro.mobile.payment.payid.data.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.renvetro.mobile.framework.network.base.BaseResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaymentConfirmationResponse extends BaseResponse implements Parcelable {
    /**
     * Rebuilds an instance through the protected parcel constructor; newArray only sizes an empty
     * array.
     */
    public static final Parcelable.Creator<PaymentConfirmationResponse> CREATOR = new Parcelable.Creator<PaymentConfirmationResponse>() {
        @Override
        public PaymentConfirmationResponse createFromParcel(Parcel in) {
            return new PaymentConfirmationResponse(in);
        }

        @Override
        public PaymentConfirmationResponse[] newArray(int size) {
            return new PaymentConfirmationResponse[size];
        }
    };
    
	@Expose
    @SerializedName("transactionReferenceId")
    private String transactionReferenceId;
    
    @Expose
    @SerializedName("payeeEnrollmentStatus")
    private String payeeEnrollmentStatus;

    /**
     * Reads fields in the exact order writeToParcel writes them; reordering either side would swap
     * the reference id and the enrollment status.
     */
    protected PaymentConfirmationResponse(Parcel parcel) {
        transactionReferenceId = parcel.readString();
        payeeEnrollmentStatus = parcel.readString();
    }

    public String getPayeeEnrollmentStatus() {
        return payeeEnrollmentStatus;
    }
    
    public String getTransactionReferenceId() {
        return transactionReferenceId;
    }
    
	/**
	 * Zero means the parcel holds no file descriptors.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(android.os.Parcel parcel, int flags) {
		parcel.writeString(transactionReferenceId);
        parcel.writeString(payeeEnrollmentStatus);

	}

    /**
     * Filled from JSON only: writeToParcel and the parcel constructor leave it out, so a parcelled
     * copy has it null.
     */
    @Expose
    @SerializedName("sourceAccount")
    private SourceAccount sourceAccount;

    /**
     * Keeps all source account details as strings, the balance included, so no numeric parsing
     * happens here.
     */
    public static class SourceAccount implements Parcelable {

        public static final Parcelable.Creator<SourceAccount> CREATOR = new Parcelable.Creator<SourceAccount>() {
            @Override
            public SourceAccount createFromParcel(Parcel in) {
                return new SourceAccount(in);
            }

            @Override
            public SourceAccount[] newArray(int size) {
                return new SourceAccount[size];
            }
        };

        @Expose
        @SerializedName("displaySourceAccountNumber")
        private String displaySourceAccountNumber;

        @Expose
        @SerializedName("sourceAccountCurrencyCode")
        private String sourceAccountCurrencyCode;

        @Expose
        @SerializedName("sourceAccountAvailableBalance")
        private String sourceAccountAvailableBalance;

        /**
         * Uses the same order as writeToParcel below: display number, currency code, then
         * available balance.
         */
        protected SourceAccount(Parcel parcel) {
            displaySourceAccountNumber = parcel.readString();
            sourceAccountCurrencyCode = parcel.readString();
            sourceAccountAvailableBalance = parcel.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(displaySourceAccountNumber);
            parcel.writeString(sourceAccountCurrencyCode);
            parcel.writeString(sourceAccountAvailableBalance);
        }
    }
}
