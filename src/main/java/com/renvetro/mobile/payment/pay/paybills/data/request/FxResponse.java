/*
 * Carries a foreign-exchange quote reply: rate, fee, currency codes, a control-flow id, a rate
 * reference, and optional credit and debit amount blocks. Gson fills it from JSON, and it
 * implements Parcelable so the parsed quote can pass between Android components. writeToParcel and
 * the Parcel constructor must handle the same fields in the same order. The nested blocks are
 * written inline rather than as Parcelables, each preceded by a presence flag.
 */
package com.renvetro.mobile.payment.pay.paybills.data.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.renvetro.mobile.framework.network.base.ApiResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FxResponse extends ApiResponse implements Parcelable {

    @Expose
    @SerializedName("controlFlowId")
    private String controlFlowId;
    @Expose
    @SerializedName("forexConversionIndicator")
    private String forexConversionIndicator;
    @Expose
    @SerializedName("foreignExchangeRate")
    private double foreignExchangeRate;
    @Expose
    @SerializedName("forexType")
    private String forexType;
    @Expose
    @SerializedName("localCurrencyCode")
    private String localCurrencyCode;
    @Expose
    @SerializedName("transactionFee")
    private double transactionFee;
    /**
     * Null when the reply has no creditDetails key. writeToParcel and the Parcel constructor keep
     * that null through a presence flag.
     */
    @Expose
    @SerializedName("creditDetails")
    private CreditDetails creditDetails;
    @Expose
    @SerializedName("debitDetails")
    private DebitDetails debitDetails;
    @Expose
    @SerializedName("fxRateReference")
    private String fxRateReference;

    /**
     * Reads every field in the order writeToParcel writes them, including the rate, the fee and
     * both detail blocks.
     */
    protected FxResponse(Parcel in) {
        controlFlowId = in.readString();
        forexConversionIndicator = in.readString();
        foreignExchangeRate = in.readDouble();
        forexType = in.readString();
        localCurrencyCode = in.readString();
        transactionFee = in.readDouble();
        fxRateReference = in.readString();
        // The int read here is the presence flag written by writeToParcel: 1 means three credit
        // values follow, and 0 means the block was null and the next int is the debit flag. For
        // example, a quote without a credit block writes 0, and the reader goes straight to the
        // debit flag, leaving creditDetails null.
        if (in.readInt() != 0) {
            // Direct field writes work because the outer class can reach the private members of
            // its nested class, and CreditDetails has no setters.
            creditDetails = new CreditDetails();
            creditDetails.currencyCode = in.readString();
            creditDetails.transactionCreditAmount = in.readDouble();
            creditDetails.localCurrencyTransactionCreditAmount = in.readDouble();
        }
        // Uses the same flag scheme as the credit block, but four values follow: the currency code
        // and three debit amounts.
        if (in.readInt() != 0) {
            debitDetails = new DebitDetails();
            debitDetails.currencyCode = in.readString();
            debitDetails.totalTransactionDebitAmount = in.readDouble();
            debitDetails.transactionDebitAmount = in.readDouble();
            debitDetails.localCurrencyTransactionDebitAmount = in.readDouble();
        }
    }

    /**
     * Android looks up this static CREATOR field to rebuild the object, and it delegates to the
     * Parcel constructor.
     */
    public static final Creator<FxResponse> CREATOR = new Creator<FxResponse>() {
        @Override
        public FxResponse createFromParcel(Parcel in) {
            return new FxResponse(in);
        }

        @Override
        public FxResponse[] newArray(int size) {
            return new FxResponse[size];
        }
    };

    public CreditDetails getCreditDetails() {
        return creditDetails;
    }

    public DebitDetails getDebitDetails() {
        return debitDetails;
    }

    public double getForeignExchangeRate() {
        return foreignExchangeRate;
    }

    public double getTransactionFee() {
        return transactionFee;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getControlFlowId() {
        return controlFlowId;
    }

    public String getForexConversionIndicator() {
        return forexConversionIndicator;
    }

    public String getForexType() {
        return forexType;
    }

    public String getFxRateReference() {
        return fxRateReference;
    }

    public String getLocalCurrencyCode() {
        return localCurrencyCode;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(controlFlowId);
        dest.writeString(forexConversionIndicator);
        dest.writeDouble(foreignExchangeRate);
        dest.writeString(forexType);
        dest.writeString(localCurrencyCode);
        dest.writeDouble(transactionFee);
        dest.writeString(fxRateReference);
        // Writes 1 or 0 so the reader knows whether the three credit values follow. A null block
        // adds only this int.
        dest.writeInt(creditDetails != null ? 1 : 0);
        if (creditDetails != null) {
            dest.writeString(creditDetails.currencyCode);
            dest.writeDouble(creditDetails.transactionCreditAmount);
            dest.writeDouble(creditDetails.localCurrencyTransactionCreditAmount);
        }
        dest.writeInt(debitDetails != null ? 1 : 0);
        if (debitDetails != null) {
            dest.writeString(debitDetails.currencyCode);
            dest.writeDouble(debitDetails.totalTransactionDebitAmount);
            dest.writeDouble(debitDetails.transactionDebitAmount);
            dest.writeDouble(debitDetails.localCurrencyTransactionDebitAmount);
        }
    }

    // INTERMEDIATE NODE

    public static class CreditDetails {

        @Expose
        @SerializedName("currencyCode")
        private String currencyCode;
        @Expose
        @SerializedName("transactionCreditAmount")
        private double transactionCreditAmount;
        @SerializedName("localCurrencyTransactionCreditAmount")
        private double localCurrencyTransactionCreditAmount;

        public double getLocalCurrencyTransactionCreditAmount() {
            return localCurrencyTransactionCreditAmount;
        }

        public double getTransactionCreditAmount() {
            return transactionCreditAmount;
        }

    }

    /* INTERMEDIATE NODE
    ------------------------------------------------------------------------------------------------*/
    public static class DebitDetails {

        /**
         * Unlike CreditDetails, this class exposes its currency code through a getter. All four
         * fields travel through the outer parcel code in declaration order.
         */
        @Expose
        @SerializedName("currencyCode")
        private String currencyCode;
        @Expose
        @SerializedName("totalTransactionDebitAmount")
        private double totalTransactionDebitAmount;
        @Expose
        @SerializedName("transactionDebitAmount")
        private double transactionDebitAmount;
        @SerializedName("localCurrencyTransactionDebitAmount")
        private double localCurrencyTransactionDebitAmount;

        public String getCurrencyCode() {
            return currencyCode;
        }

        public double getLocalCurrencyTransactionDebitAmount() {
            return localCurrencyTransactionDebitAmount;
        }

        public double getTotalTransactionDebitAmount() {
            return totalTransactionDebitAmount;
        }

        public double getTransactionDebitAmount() {
            return transactionDebitAmount;
        }

    }

}
