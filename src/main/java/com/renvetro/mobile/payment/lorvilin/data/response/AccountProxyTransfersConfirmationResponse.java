/*
 * Gson model for the reply to a proxy transfer confirmation, which can also be passed between
 * Android components as a Parcelable. Gson fills the fields by key, while writeToParcel and the
 * Parcel constructor copy the four string fields in one fixed order, so those two methods must
 * change together. The nested SourceAccount type follows the same pattern on its own three fields.
 */
package com.renvetro.mobile.payment.lorvilin.data.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.renvetro.mobile.framework.network.base.BaseResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AccountProxyTransfersConfirmationResponse extends BaseResponse implements Parcelable {

    @SerializedName("transactionReferenceId")
    @Expose
    private String transactionReferenceId;
    public String getTransactionReferenceId() {
        return transactionReferenceId;
    }

    @SerializedName("payeeEnrollmentStatus")
    @Expose
    private String payeeEnrollmentStatus;
    public String getPayeeEnrollmentStatus() {
        return payeeEnrollmentStatus;
    }

    @SerializedName("transactionStatus")
    @Expose
    private String transactionStatus;
    public String getTransactionStatus() {
        return transactionStatus;
    }

    @SerializedName("sourceAccount")
    @Expose
    private SourceAccount sourceAccount;

    @SerializedName("senderName")
    @Expose
    private String senderName;
    public String getSenderName() {
        return senderName;
    }

    /**
     * Reads the values in the exact order writeToParcel writes them: transactionReferenceId,
     * payeeEnrollmentStatus, transactionStatus, senderName. Parcel data carries no field names, so
     * swapping two reads would silently put, for example, the status text into
     * transactionReferenceId.
     */
    protected AccountProxyTransfersConfirmationResponse(Parcel in) {
        transactionReferenceId = in.readString();
        payeeEnrollmentStatus = in.readString();
        transactionStatus = in.readString();
        senderName = in.readString();
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild instances from a parcel;
     * newArray returns an array of the given size whose slots are all null.
     */
    public static final Creator<AccountProxyTransfersConfirmationResponse> CREATOR = new Creator<AccountProxyTransfersConfirmationResponse>() {
        @Override public AccountProxyTransfersConfirmationResponse createFromParcel(Parcel in) {
            return new AccountProxyTransfersConfirmationResponse(in);
        }

        @Override
        public AccountProxyTransfersConfirmationResponse[] newArray(int size) {
            return new AccountProxyTransfersConfirmationResponse[size];
        }
    };

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override public int describeContents(){
        return 0;
    }

    /**
     * Source account details nested in the confirmation; unlike the list model SourceAccounts, its
     * available balance is a double rather than text.
     */
    public static class SourceAccount implements Parcelable{

        @SerializedName("displaySourceAccountNumber")
        @Expose
        private String displaySourceAccountNumber;

        @SerializedName("sourceAccountAvailableBalance")
        @Expose
        private double sourceAccountAvailableBalance;

        @SerializedName("sourceAccountCurrencyCode")
        @Expose
        private String sourceAccountCurrencyCode;

        /**
         * Reads string, double, string to mirror writeToParcel; reading the balance with
         * readString would desynchronize every later read.
         */
        protected SourceAccount(Parcel in) {
            displaySourceAccountNumber = in.readString();
            sourceAccountAvailableBalance = in.readDouble();
            sourceAccountCurrencyCode = in.readString();
        }

        public static final Creator<SourceAccount> CREATOR = new Creator<SourceAccount>() {
            @Override public SourceAccount createFromParcel(Parcel in) {
                return new SourceAccount(in);
            }

            @Override public SourceAccount[] newArray(int size) {
                return new SourceAccount[size];
            }
        };

        @Override public int describeContents() {
            return 0;
        }

        @Override public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(displaySourceAccountNumber);
            dest.writeDouble(sourceAccountAvailableBalance);
            dest.writeString(sourceAccountCurrencyCode);
        }
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(transactionReferenceId);
        dest.writeString(payeeEnrollmentStatus);
        dest.writeString(transactionStatus);
        dest.writeString(senderName);
    }
}
