/*
 * Holds the server's reply to a bill payment confirmation, which Gson fills from the JSON keys
 * named in each @SerializedName, and passes it between Android components as a Parcelable. The
 * Parcel constructor and writeToParcel must stay in step. Both move only transactionReferenceId
 * and then payeeEnrollmentStatus, in that order. After a round trip through a Parcel, every other
 * field, including the nested source account, reads as null. Fields inherited from AccountDetails2
 * are not written here either, because writeToParcel makes no call to the superclass.
 */
package com.renvetro.mobile.payment.id_payments.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.renvetro.mobile.framework.network.base.AccountDetails2;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class IDPayBillConfirmationResponse extends AccountDetails2 implements Parcelable {
    @SerializedName("transactionReferenceId")
    @Expose
    private String transactionReferenceId;
    @SerializedName("externalTransactionReferenceId")
    @Expose
    private String externalTransactionReferenceId;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("code")
    @Expose
    private String code;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("payeeEnrollmentStatus")
    @Expose
    private String payeeEnrollmentStatus;
    @SerializedName("transactionStatus")
    @Expose
    private String transactionStatus;
    @SerializedName("accountName")
    @Expose
    private String accountName;
    /**
     * The JSON key starts with a capital S, unlike the other keys; Gson matches names
     * case-sensitively, so a reply using "sourceAccount" would leave this field null.
     */
    @SerializedName("SourceAccount")
    @Expose
    private SourceAccount sourceAccount;


    /**
     * Reads in the same order writeToParcel writes; swapping the two reads would put the reference
     * id into the enrollment status and the status into the reference id, with no error raised.
     */
    protected IDPayBillConfirmationResponse(Parcel in) {

        this.transactionReferenceId = in.readString();
        this.payeeEnrollmentStatus = in.readString();
    }

    /**
     * Android looks up this static field by the name CREATOR when rebuilding the object from a
     * Parcel, so it must stay public, static and named exactly this way.
     */
    public static final Creator<IDPayBillConfirmationResponse> CREATOR = new Creator<IDPayBillConfirmationResponse>() {
        @Override
        public IDPayBillConfirmationResponse createFromParcel(Parcel in) {
            return new IDPayBillConfirmationResponse(in);
        }

        @Override
        public IDPayBillConfirmationResponse[] newArray(int size) {
            return new IDPayBillConfirmationResponse[size];
        }
    };

    public String getCode() {
        return code;
    }

    public String getExternalTransactionReferenceId() {
        return externalTransactionReferenceId;
    }

    @Override
    public int describeContents() {
        // Zero tells Android the parcelled data holds no file descriptors.
        return 0;
    }

    public String getPayeeEnrollmentStatus() {
        return payeeEnrollmentStatus;
    }

    public String getStatus() {
        return status;
    }

    public String getTransactionReferenceId() {
        return transactionReferenceId;
    }

    public String getTransactionStatus() {
        return transactionStatus;
    }

    public String getAccountName() {
        return accountName;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {

        // The first value written is the first read by the Parcel constructor; adding a field
        // means adding a matching read at the same position there.
        parcel.writeString(transactionReferenceId);
        parcel.writeString(payeeEnrollmentStatus);
    }


    /**
     * Nested object under the "SourceAccount" key; its three strings are parcelled in declaration
     * order, but the outer writeToParcel never writes this object into its own parcel.
     */
    public static class SourceAccount implements Parcelable {
        @SerializedName("displaySourceAccountNumber")
        @Expose
        private String displaySourceAccountNumber;
        @SerializedName("sourceCurrencyCode")
        @Expose
        private String sourceCurrencyCode;
        @SerializedName("sourceAccountAvailableBalance")
        @Expose
        private String sourceAccountAvailableBalance;


        /**
         * Read order mirrors writeToParcel below: display number, currency code, then available
         * balance.
         */
        protected SourceAccount(Parcel in) {

            this.displaySourceAccountNumber= in.readString();
            this.sourceCurrencyCode= in.readString();
            this.sourceAccountAvailableBalance= in.readString();
        }

        public static final Creator<SourceAccount> CREATOR = new Creator<SourceAccount>() {
            @Override
            public SourceAccount createFromParcel(Parcel in) {
                return new SourceAccount(in);
            }

            @Override
            public SourceAccount[] newArray(int size) {
                return new SourceAccount[size];
            }
        };
        @Override
        public int describeContents() {
            return 0;
        }


        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(displaySourceAccountNumber);
            parcel.writeString(sourceCurrencyCode);
            parcel.writeString(sourceAccountAvailableBalance);

        }
    }

}
