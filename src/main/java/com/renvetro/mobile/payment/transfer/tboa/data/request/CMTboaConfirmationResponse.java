/*
 * Models the confirmation returned after a transfer: source and destination account summaries, a
 * transaction reference id, sender name, transaction timestamp and government id, all filled by
 * Gson from JSON keys. Parcelable support covers only transactionReferenceId: writeToParcel writes
 * that one string and the Parcel constructor reads it back. Every other field, including the
 * nested account summaries, is null on a copy rebuilt from a Parcel, even though SourceAccount and
 * DestinationAccount can parcel themselves.
 */
package com.renvetro.mobile.payment.transfer.tboa.data.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.renvetro.mobile.framework.network.base.BaseResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CMTboaConfirmationResponse extends BaseResponse implements Parcelable{

    @Expose
    @SerializedName("sourceAccount")
    private SourceAccount sourceAccount;

    @Expose
    @SerializedName("destinationAccount")
    private DestinationAccount destinationAccount;

    @Expose
    @SerializedName("transactionReferenceId")
    private String transactionReferenceId;

    @SerializedName("senderName")
    private String senderName;

    @SerializedName("transactionTimestamp")
    private String transactionTimestamp;

    @SerializedName("governmentId")
    private String governmentId;


    /**
     * Reads the single string writeToParcel writes; any field added to the Parcel must be read
     * here in the same position.
     */
    protected CMTboaConfirmationResponse(Parcel in) {
        transactionReferenceId = in.readString();
    }

    public static final Creator<CMTboaConfirmationResponse> CREATOR = new Creator<CMTboaConfirmationResponse>() {
        @Override
        public CMTboaConfirmationResponse createFromParcel(Parcel in) {
            return new CMTboaConfirmationResponse(in);
        }

        @Override
        public CMTboaConfirmationResponse[] newArray(int size) {
            return new CMTboaConfirmationResponse[size];
        }
    };

    public String getGovernmentId() {
        return governmentId;
    }

    public String getTransactionTimestamp() {
        return transactionTimestamp;
    }

    /**
     * Source account summary of three strings, with the available balance kept as text; it parcels
     * them in declaration order, but the outer writeToParcel does not include it.
     */
    public static class SourceAccount implements Parcelable {

        @Expose
        @SerializedName("displaySourceAccountNumber")
        private String displaySourceAccountNumber;

        @Expose
        @SerializedName("sourceCurrencyCode")
        private String sourceCurrencyCode;

        @Expose
        @SerializedName("sourceAccountAvailableBalance")
        private String sourceAccountAvailableBalance;

        protected SourceAccount(Parcel in) {
            displaySourceAccountNumber = in.readString();
            sourceCurrencyCode = in.readString();
            sourceAccountAvailableBalance = in.readString();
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
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(displaySourceAccountNumber);
            dest.writeString(sourceCurrencyCode);
            dest.writeString(sourceAccountAvailableBalance);
        }
    }

    /**
     * Same three-string layout as SourceAccount for the destination side, and likewise left out of
     * the outer Parcel.
     */
    public static class DestinationAccount implements Parcelable {

        @Expose
        @SerializedName("displayDestinationAccountNumber")
        private String displayDestinationAccountNumber;

        @Expose
        @SerializedName("destinationCurrencyCode")
        private String destinationCurrencyCode;

        @Expose
        @SerializedName("destinationAccountAvailableBalance")
        private String destinationAccountAvailableBalance;

        protected DestinationAccount(Parcel in) {
            displayDestinationAccountNumber = in.readString();
            destinationCurrencyCode = in.readString();
            destinationAccountAvailableBalance = in.readString();
        }

        public static final Creator<DestinationAccount> CREATOR = new Creator<DestinationAccount>() {
            @Override
            public DestinationAccount createFromParcel(Parcel in) {
                return new DestinationAccount(in);
            }

            @Override
            public DestinationAccount[] newArray(int size) {
                return new DestinationAccount[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(displayDestinationAccountNumber);
            dest.writeString(destinationCurrencyCode);
            dest.writeString(destinationAccountAvailableBalance);
        }
    }

    public String getSenderName() {
        return senderName;
    }

    public String getTransactionReferenceId() {
        return transactionReferenceId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Only the reference id is written, so a round trip keeps that one field alone.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(transactionReferenceId);
    }

}
