/*
 * Gson model for the preprocess step of a proxy transfer: it returns a controlFlowId, the credited
 * and debited amounts with their currencies, the exchange rate and fee data. It is also
 * Parcelable, so writeToParcel and the Parcel constructor must move the same fields in the same
 * order. The nested CreditDetails and DebitDetails types each parcel an amount followed by its
 * currency code.
 */
package com.renvetro.mobile.payment.lorvilin.data.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.renvetro.mobile.framework.network.base.BaseResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AccountProxyTransfersPreprocessResponse extends BaseResponse implements Parcelable {

    @SerializedName("controlFlowId")
    @Expose private String controlFlowId;
    public String getControlFlowId() {return controlFlowId;}

    @SerializedName("paymentPriority")
    @Expose private String paymentPriority;
    public String getPaymentPriority() {return paymentPriority;}

    @SerializedName("creditDetails")
    @Expose private CreditDetails creditDetails;
    public CreditDetails getCreditDetails() {return creditDetails;}

    @SerializedName("debitDetails")
    @Expose private DebitDetails debitDetails;
    public DebitDetails getDebitDetails() {return debitDetails;}

    /**
     * Numeric JSON values map to double fields; when the key is missing the value stays 0.0, so a
     * zero rate cannot be told apart from an absent one.
     */
    @SerializedName("foreignExchangeRate")
    @Expose private double foreignExchangeRate;
    public double getForeignExchangeRate() {return foreignExchangeRate;}

    @SerializedName("forexType")
    @Expose private String forexType;
    public String getForexType() {return forexType;}

    @SerializedName("forexConversionIndicator")
    @Expose private String forexConversionIndicator;
    public String getForexConversionIndicator() {return forexConversionIndicator;}

    /**
     * transactionFee and the fields after it have no getters here; they are set by Gson or by the
     * Parcel constructor and are written back out by writeToParcel.
     */
    @SerializedName("transactionFee")
    @Expose private double transactionFee;

    @SerializedName("feeCurrencyCode")
    @Expose private String feeCurrencyCode;

    @SerializedName("localCurrencyTransactionFee")
    @Expose private double localCurrencyTransactionFee;

    @SerializedName("localCurrencyCode")
    @Expose private String localCurrencyCode;

    @SerializedName("transactionLimitRange")
    @Expose private String transactionLimitRange;

    /**
     * Reads nine values in writeToParcel's order, mixing strings and doubles: controlFlowId, rate,
     * forexType, forexConversionIndicator, fee, feeCurrencyCode, local fee, localCurrencyCode,
     * transactionLimitRange. Reading a double where a string was written, for example by swapping
     * the first two reads, shifts every later value.
     */
    protected AccountProxyTransfersPreprocessResponse(Parcel in) {
        controlFlowId = in.readString();
        foreignExchangeRate = in.readDouble();
        forexType = in.readString();
        forexConversionIndicator = in.readString();
        transactionFee = in.readDouble();
        feeCurrencyCode = in.readString();
        localCurrencyTransactionFee = in.readDouble();
        localCurrencyCode = in.readString();
        transactionLimitRange = in.readString();
    }

    /**
     * Static CREATOR that Android's Parcelable machinery looks up by name; createFromParcel
     * delegates to the Parcel constructor.
     */
    public static final Creator<AccountProxyTransfersPreprocessResponse> CREATOR = new Creator<AccountProxyTransfersPreprocessResponse>() {
        @Override public AccountProxyTransfersPreprocessResponse createFromParcel(Parcel in) {
            return new AccountProxyTransfersPreprocessResponse(in);
        }

        @Override public AccountProxyTransfersPreprocessResponse[] newArray(int size) {
            return new AccountProxyTransfersPreprocessResponse[size];
        }
    };

    @Override public int describeContents() {
        return 0;
    }

    /**
     * Each write here must line up with one read in the Parcel constructor; adding a field means
     * appending it in both places at the same position.
     */
    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(controlFlowId);
        dest.writeDouble(foreignExchangeRate);
        dest.writeString(forexType);
        dest.writeString(forexConversionIndicator);
        dest.writeDouble(transactionFee);
        dest.writeString(feeCurrencyCode);
        dest.writeDouble(localCurrencyTransactionFee);
        dest.writeString(localCurrencyCode);
        dest.writeString(transactionLimitRange);
    }

    /**
     * Credited side of the transfer: the amount as a double and its currency code, defaulting to
     * 0.0 and null when absent from the JSON.
     */
    public static class CreditDetails implements Parcelable{

        @SerializedName("transactionCreditAmount")
        @Expose
        private double transactionCreditAmount;
        public double getTransactionCreditAmount() {return transactionCreditAmount;}

        @SerializedName("currencyCode")
        @Expose
        private String currencyCode;
        public String getCurrencyCode() {return currencyCode;}

        /**
         * Reads amount then currency, the order writeToParcel uses below.
         */
        protected CreditDetails(Parcel in) {
            transactionCreditAmount = in.readDouble();
            currencyCode = in.readString();
        }

        public static final Creator<CreditDetails> CREATOR = new Creator<CreditDetails>() {
            @Override public CreditDetails createFromParcel(Parcel in) {
                return new CreditDetails(in);
            }

            @Override public CreditDetails[] newArray(int size) {
                return new CreditDetails[size];
            }
        };

        @Override public int describeContents() {
            return 0;
        }

        @Override public void writeToParcel(Parcel dest, int flags) {
            dest.writeDouble(transactionCreditAmount);
            dest.writeString(currencyCode);
        }
    }

    /**
     * Debited side of the transfer, shaped the same as CreditDetails but with its own JSON key for
     * the amount.
     */
    public static class DebitDetails implements Parcelable{

        @SerializedName("transactionDebitAmount")
        @Expose
        private double transactionDebitAmount;
        public double getTransactionDebitAmount() {return transactionDebitAmount;}

        @SerializedName("currencyCode")
        @Expose
        private String currencyCode;
        public String getCurrencyCode() {return currencyCode;}

        /**
         * Reads amount then currency, matching writeToParcel.
         */
        protected DebitDetails(Parcel in) {
            transactionDebitAmount = in.readDouble();
            currencyCode = in.readString();
        }

        public static final Creator<DebitDetails> CREATOR = new Creator<DebitDetails>() {
            @Override public DebitDetails createFromParcel(Parcel in) {
                return new DebitDetails(in);
            }

            @Override public DebitDetails[] newArray(int size) {
                return new DebitDetails[size];
            }
        };

        @Override public int describeContents() {
            return 0;
        }

        @Override public void writeToParcel(Parcel dest, int flags) {
            dest.writeDouble(transactionDebitAmount);
            dest.writeString(currencyCode);
        }
    }
}
