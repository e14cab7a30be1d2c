/*
 * Gson model for a loan payment result: a source account, a destination account and a transaction
 * reference id, each filled from the JSON key in its SerializedName. The response and both nested
 * account types implement Parcelable, and each writeToParcel must stay in step with its protected
 * Parcel constructor. The account balances are held as strings rather than doubles, so any
 * arithmetic on them needs a parse first.
 */
package com.renvetro.mobile.payment.pay.payloans.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.renvetro.mobile.framework.network.base.AccountDetails2;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Model class that captures response from Loans payment api.
 *
 */
public class LoanPaymentResponse extends AccountDetails2  implements Parcelable {


    @SerializedName("sourceAccount")
    @Expose
    private SourceAccount sourceAccount;
    @SerializedName("destinationAccount")
    @Expose
    private DestinationAccount destinationAccount;
    @SerializedName("transactionReferenceId")
    @Expose
    private String transactionReferenceId;

    /**
     * Returns null when the JSON had no destinationAccount object.
     */
    public DestinationAccount getDestinationAccount() {
        return destinationAccount;
    }

    public int describeContents() {
        return 0;
    }

    public String getTransactionReferenceId() {
        return transactionReferenceId;
    }

    /**
     * Writes a single string, matched by the single readString in the constructor below. Adding a
     * field means writing and reading it at the same position in both.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(transactionReferenceId);
    }

    protected LoanPaymentResponse(Parcel in) {
        transactionReferenceId = in.readString();
    }

    /**
     * Android finds this field by name to rebuild the response from a Parcel.
     */
    public static final Creator<LoanPaymentResponse> CREATOR = new Creator<LoanPaymentResponse>() {
        @Override
        public LoanPaymentResponse createFromParcel(Parcel in) {
            return new LoanPaymentResponse(in);
        }

        @Override
        public LoanPaymentResponse[] newArray(int size) {
            return new LoanPaymentResponse[size];
        }
    };

    /**
     * Source account summary with display number, currency code and balance, all strings.
     * writeToParcel and the constructor both handle them in declaration order.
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
         * Must read the three strings in the order writeToParcel writes them: display number,
         * currency, balance.
         */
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

        public int describeContents() {
            return 0;
        }

        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(displaySourceAccountNumber);
            dest.writeString(sourceCurrencyCode);
            dest.writeString(sourceAccountAvailableBalance);
        }
    }

    /**
     * Destination account summary with display number, currency code and balance as strings,
     * parcelled in declaration order.
     */
    public static class DestinationAccount implements Parcelable {
        @SerializedName("displayDestinationAccountNumber")
        @Expose
        private String displayDestinationAccountNumber;
        @SerializedName("destinationCurrencyCode")
        @Expose
        private String destinationCurrencyCode;
        @SerializedName("destinationAccountAvailableBalance")
        @Expose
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

        /**
         * Returns the balance as the unparsed string from the JSON, or null when the key was
         * absent.
         */
        public String getDestinationAccountAvailableBalance() {
            return destinationAccountAvailableBalance;
        }

        public String getDestinationCurrencyCode() {
            return destinationCurrencyCode;
        }

        public int describeContents() {
            return 0;
        }

        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(displayDestinationAccountNumber);
            dest.writeString(destinationCurrencyCode);
            dest.writeString(destinationAccountAvailableBalance);
        }
    }
}
