/*
 * Holds the server's reply to the foreign-exchange preprocessing step of a person-to-person
 * transfer, filled by Gson from the JSON keys named in each @SerializedName and read through
 * getters only. Top-level fields carry the rate, fee, local currency, limit and cut-off flags,
 * payment method and priority, and two bank status codes. The nested CreditDetails and
 * DebitDetails hold the amounts on each side, and FxDetails groups a second copy of these under
 * one wrapper key. As a Parcelable the object can be handed between Android components through its
 * CREATOR.
 */
package com.renvetro.mobile.payment.transfer.p2p.data.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.renvetro.mobile.framework.network.base.BaseResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class P2PFxResponse extends BaseResponse implements Parcelable {
    /**
     * Credit-side amounts of the conversion. Both amounts are primitive doubles, so a reply that
     * omits them gives 0.0 rather than null, and a caller cannot tell a missing amount from a zero
     * one.
     */
    public static class CreditDetails  {
        @Expose
        @SerializedName("currencyCode")
        private String currencyCode;

        public double getLocalCurrencyTransactionCreditAmount() {
            return localCurrencyTransactionCreditAmount;
        }

        @Expose
        @SerializedName("localCurrencyTransactionCreditAmount")
        private double localCurrencyTransactionCreditAmount;

        public double getTransactionCreditAmount() {
            return transactionCreditAmount;
        }

        @Expose
        @SerializedName("transactionCreditAmount")
        private double transactionCreditAmount;
    }

    public double getTransactionFee() {
        return transactionFee;
    }

    @Expose
    @SerializedName("transactionFee")
    private double transactionFee;


    public String getForexType() {
        return forexType;
    }

    public String getPayeeName() {
        return payeeName;
    }


    public boolean isTransactionLimitExceededFlag() {
        return transactionLimitExceededFlag;
    }

    @Expose
    @SerializedName("transactionLimitExceededFlag")
    private boolean transactionLimitExceededFlag;

    @Expose
    @SerializedName("forexType")
    private String forexType;

    @Expose
    @SerializedName("forexConversionIndicator")
    private String forexConversionIndicator;

    public String getForexConversionIndicator() {
        return forexConversionIndicator;
    }

    @SerializedName("payeeName")
    private String payeeName;


    public String getCreditValueDate() {
        return creditValueDate;
    }

    @SerializedName("creditValueDate")
    private String creditValueDate;


    public double getForeignExchangeRate() {
        return foreignExchangeRate;
    }

    public String getLocalCurrencyCode() {
        return localCurrencyCode;
    }

    /**
     * Boxed Double, unlike the primitive amounts around it, so it stays null when the key is
     * absent instead of reading as 0.0.
     */
    @Expose
    @SerializedName("remainingStraightThroughProcLmtAmt")
    private Double remainingStraightThroughProcLmtAmt;
    @Expose
    @SerializedName("localCurrencyCode")
    private String localCurrencyCode;
    @Expose
    @SerializedName("foreignExchangeRate")
    private double foreignExchangeRate;

    @Expose
    @SerializedName("straightThroughProcLmtAmtExcdedFlag")
    private boolean straightThroughProcLmtAmtExcdedFlag;

    @Expose
    @SerializedName("citiBankStatusCode")
    private String citiBankStatusCode;


    public boolean isStraightThroughProcLmtAmtExcdedFlag() {
        return straightThroughProcLmtAmtExcdedFlag;
    }

    public String getCitiBankStatusCode() {
        return citiBankStatusCode;
    }

    public String getBeneficiaryBankStatusCode() {
        return beneficiaryBankStatusCode;
    }

    @Expose
    @SerializedName("beneficiaryBankStatusCode")
    private String beneficiaryBankStatusCode;
    public CreditDetails getCreditDetails() {
        return creditDetails;
    }

    @Expose
    @SerializedName("creditDetails")
    private CreditDetails creditDetails;

    public static class DebitDetails
    {
        @Expose
        @SerializedName("currencyCode")
        private String currencyCode;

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

        @SerializedName("localCurrencyTransactionDebitAmount")
        private double localCurrencyTransactionDebitAmount;

        @Expose
        @SerializedName("totalTransactionDebitAmount")
        private double totalTransactionDebitAmount;

        @Expose
        @SerializedName("transactionDebitAmount")
        private double transactionDebitAmount;
    }

    public DebitDetails getDebitDetails() {
        return debitDetails;
    }

    @Expose
    @SerializedName("debitDetails")
    private DebitDetails debitDetails;

    public boolean isTransactionCutOffFlag() {
        return transactionCutOffFlag;
    }

    /**
     * Mirrors the top-level controlFlowId, localCurrencyCode, foreignExchangeRate, creditDetails
     * and debitDetails, but is filled only from the wrapper key at the bottom of the class. Gson
     * parses the top-level fields and this copy independently, so either may be populated without
     * the other.
     */
    public static class FxDetails
    {
        @Expose
        @SerializedName("creditDetails")
        private CreditDetails creditDetails;
        @Expose
        @SerializedName("controlFlowId")
        private String controlFlowId;
        @Expose
        @SerializedName("localCurrencyCode")
        private String localCurrencyCode;
        @Expose
        @SerializedName("foreignExchangeRate")
        private double foreignExchangeRate;
        @Expose
        @SerializedName("debitDetails")
        private DebitDetails debitDetails;
    }

    @SerializedName("transactionCutOffFlag")
    private boolean transactionCutOffFlag;

    public String getControlFlowId() {
        return controlFlowId;
    }

    @Expose
    @SerializedName("controlFlowId")
    private String controlFlowId;

    @Expose
    @SerializedName("paymentMethod")
    private String paymentMethod;

    public String getPaymentMethod() {
        return paymentMethod;
    }

    public String getPaymentPriority() {
        return paymentPriority;
    }

    @Expose
    @SerializedName("paymentPriority")
    private String paymentPriority;
    /**
     * Returns 0 because the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    // Only the control flow id is carried through the parcel.
    @Override
    public void writeToParcel(Parcel dest, int flags) {
// Must write exactly what the Parcel constructor reads, in the same order; adding a field here
// means adding the matching read there.
dest.writeString(controlFlowId);
    }

    /**
     * Every other field keeps its default after this constructor; for example getTransactionFee()
     * returns 0.0 and getDebitDetails() returns null on an unparcelled copy.
     */
    protected P2PFxResponse(Parcel in) {
        controlFlowId = in.readString();
    }

    /**
     * Android looks up this static CREATOR field by name when unparcelling; newArray only
     * allocates an array of nulls.
     */
    public static final Creator<P2PFxResponse> CREATOR = new Creator<P2PFxResponse>() {
        @Override
        public P2PFxResponse createFromParcel(Parcel in) {
            return new P2PFxResponse(in);
        }

        @Override
        public P2PFxResponse[] newArray(int size) {
            return new P2PFxResponse[size];
        }
    };

    /**
     * Holds the nested FxDetails block when the JSON reply carries this key, and stays null
     * otherwise; no getter reads it.
     */
    @Expose
    @SerializedName("AdhocInternalDmstcTransferPreprocessWithAddPayeeResponse")
    private FxDetails mAdhocInternalDmstcTransferPreprocessWithAddPayeeResponse;
}
