/*
 * Models the foreign-exchange preprocessing reply for a transfer and lets it travel between
 * Android components as a Parcelable. Gson fills the top-level flags, the control-flow id and the
 * two preprocess blocks, each made of debit, credit, exchange-rate and fee detail objects. Only
 * four top-level values cross a Parcel: the control-flow id, the remaining limit amount and the
 * two limit flags, written and read back in the same fixed order. The preprocess blocks and
 * pendingFlag are not parcelled, so a copy rebuilt through CREATOR has them null or false. Setters
 * let callers replace detail blocks after parsing.
 */
package com.renvetro.mobile.payment.transfer.crb.data.request;

import android.os.Parcel;
import android.os.Parcelable;

import com.renvetro.mobile.framework.network.base.ApiResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CRBFxResponse extends ApiResponse implements Parcelable {


    @Expose
    @SerializedName("controlFlowId")
    private String controlFlowId;

    /**
     * Primitive, so a reply without this key leaves it false rather than null.
     */
    @Expose
    @SerializedName("transactionLimitExceededFlag")
    private boolean transactionLimitExceededFlag;

    /**
     * Primitive double that defaults to 0.0 when the key is absent, so a zero cannot be told apart
     * from a missing value.
     */
    @Expose
    @SerializedName("remainingStraightThroughProcLmtAmt")
    private double remainingStraightThroughProcLmtAmt;

    private boolean pendingFlag;

    @Expose
    @SerializedName("straightThroughProcLmtAmtExcdedFlag")
    private boolean straightThroughProcLmtAmtExcdedFlag;

    /**
     * Whichever of this block and the one below the reply omits stays null, so code reading either
     * getter must handle a null return.
     */
    @Expose
    @SerializedName("crossBorderPreprocessResponse")
    private CrossBorderPreprocessResponse crossBorderPreprocessResponse;

    @Expose
    @SerializedName("citiGlobalPreprocessResponse")
    private CitiGlobalPreprocessResponse citiGlobalPreprocessResponse;

    public CitiGlobalPreprocessResponse getCitiGlobalPreprocessResponse() {
        return citiGlobalPreprocessResponse;
    }

    public CrossBorderPreprocessResponse getCrossBorderPreprocessResponse() {
        return crossBorderPreprocessResponse;
    }

    public boolean getPendingFlag() {
        return pendingFlag;
    }

    public boolean getStraightThroughProcLmtAmtExcdedFlag() {
        return straightThroughProcLmtAmtExcdedFlag;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written to the Parcel.
        return 0;
    }

    public boolean getTransactionLimitExceededFlag() {
        return transactionLimitExceededFlag;
    }

    public void setCrossBorderPreprocessResponse(CrossBorderPreprocessResponse crossBorderPreprocessResponse) {
        this.crossBorderPreprocessResponse = crossBorderPreprocessResponse;
    }

    public void setPendingFlag(boolean pendingFlag) {
        this.pendingFlag = pendingFlag;
    }

    public String getControlFlowId() {
        return controlFlowId;
    }

    /**
     * Writes exactly four values. The Parcel constructor below must read them in this same order
     * and with the same types, or each later read would pick up the wrong bytes.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(controlFlowId);
        dest.writeDouble(remainingStraightThroughProcLmtAmt);
        // Booleans are stored as one byte each, 1 for true and 0 for false.
        dest.writeByte((byte) (transactionLimitExceededFlag ? 1 : 0));
        dest.writeByte((byte) (straightThroughProcLmtAmtExcdedFlag ? 1 : 0));
    }

    /**
     * Leaves every field at its default; Gson or the caller fills them afterwards.
     */
    public CRBFxResponse() {

    }

    /**
     * Rebuilds an instance from a Parcel written by writeToParcel, reading in the same order.
     * Fields that writeToParcel does not write, such as the preprocess blocks and pendingFlag,
     * stay null or false here.
     */
    protected CRBFxResponse(Parcel in) {
        controlFlowId = in.readString();
        remainingStraightThroughProcLmtAmt = in.readDouble();
        // Any byte other than 1 reads as false, matching the 1/0 encoding used when writing. For
        // example, a written true comes back as byte 1 and so as true.
        transactionLimitExceededFlag = in.readByte() == 1;
        straightThroughProcLmtAmtExcdedFlag = in.readByte() == 1;
    }

    /**
     * Required by Android's Parcelable contract: the framework calls createFromParcel to rebuild
     * instances and newArray to allocate typed arrays of the given size.
     */
    public static final Creator<CRBFxResponse> CREATOR = new Creator<CRBFxResponse>() {
        @Override
        public CRBFxResponse createFromParcel(Parcel in) {
            return new CRBFxResponse(in);
        }

        @Override
        public CRBFxResponse[] newArray(int size) {
            return new CRBFxResponse[size];
        }
    };

    /**
     * Cross-border variant. On top of the debit, credit, rate and transaction-fee blocks it shares
     * in shape with CitiGlobalPreprocessResponse, it adds commission and correspondent fees, the
     * payee bank and a transfer type.
     */
    public static class CrossBorderPreprocessResponse extends CrbFxDetailsBase {

        public FeeDetails getCommissionFeeDetails() {
            return commissionFeeDetails;
        }

        public FeeDetails getCorrespondentFeeDetails() {
            return correspondentFeeDetails;
        }

        public CreditDetails getCreditDetails() {
            return creditDetails;
        }

        public String getCrossBorderTransferType() {
            return crossBorderTransferType;
        }

        public DebitDetails getDebitDetails() {
            return debitDetails;
        }

        public ForeignExchangeRateDetails getForeignExchangeRateDetails() {
            return foreignExchangeRateDetails;
        }

        public PayeeBank getPayeeBank() {
            return payeeBank;
        }

        public FeeDetails getTransactionFeeDetails() {
            return transactionFeeDetails;
        }

        /**
         * Setters exist only for the four shared blocks. Callers can overwrite debit, credit, rate
         * and transaction-fee details after parsing, while the other fee, bank and type fields
         * stay as Gson set them.
         */
        public void setCreditDetails(CreditDetails creditDetails) {
            this.creditDetails = creditDetails;
        }

        public void setDebitDetails(DebitDetails debitDetails) {
            this.debitDetails = debitDetails;
        }

        public void setForeignExchangeRateDetails(ForeignExchangeRateDetails foreignExchangeRateDetails) {
            this.foreignExchangeRateDetails = foreignExchangeRateDetails;
        }

        public void setTransactionFeeDetails(FeeDetails transactionFeeDetails) {
            this.transactionFeeDetails = transactionFeeDetails;
        }

        @Expose
        @SerializedName("commissionFeeDetails")
        private FeeDetails commissionFeeDetails;

        @Expose
        @SerializedName("correspondentFeeDetails")
        private FeeDetails correspondentFeeDetails;

        @Expose
        @SerializedName("creditDetails")
        private CreditDetails creditDetails;

        @Expose
        @SerializedName("crossBorderTransferType")
        private String crossBorderTransferType;

        @Expose
        @SerializedName("debitDetails")
        private DebitDetails debitDetails;

        @Expose
        @SerializedName("foreignExchangeRateDetails")
        private ForeignExchangeRateDetails foreignExchangeRateDetails;

        @Expose
        @SerializedName("payeeBank")
        private PayeeBank payeeBank;

        @Expose
        @SerializedName("transactionFeeDetails")
        private FeeDetails transactionFeeDetails;
    }

    /**
     * Smaller variant that carries only the debit, credit, rate and transaction-fee blocks. It has
     * getters but no setters, so its contents change only through Gson parsing.
     */
    public static class CitiGlobalPreprocessResponse extends CrbFxDetailsBase {

        public CreditDetails getCreditDetails() {
            return creditDetails;
        }

        public DebitDetails getDebitDetails() {
            return debitDetails;
        }

        public ForeignExchangeRateDetails getForeignExchangeRateDetails() {
            return foreignExchangeRateDetails;
        }

        public FeeDetails getTransactionFeeDetails() {
            return transactionFeeDetails;
        }

        @Expose
        @SerializedName("creditDetails")
        private CreditDetails creditDetails;

        @Expose
        @SerializedName("debitDetails")
        private DebitDetails debitDetails;

        @Expose
        @SerializedName("foreignExchangeRateDetails")
        private ForeignExchangeRateDetails foreignExchangeRateDetails;

        @Expose
        @SerializedName("transactionFeeDetails")
        private FeeDetails transactionFeeDetails;
    }

    /**
     * bankName has no getter, so outside this class only the route code can be read.
     */
    public static class PayeeBank {

        @Expose
        @SerializedName("bankName")
        private String bankName;

        @Expose
        @SerializedName("bankRouteCode")
        private String bankRouteCode;

        public String getBankRouteCode() {
            return bankRouteCode;
        }
    }

    /**
     * Amounts are primitive doubles, so a missing key reads as 0.0; the currency code is null when
     * absent. The setters let a caller replace every value after parsing.
     */
    public static class DebitDetails {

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

        public void setCurrencyCode(String currencyCodes) {
            currencyCode = currencyCodes;
        }

        public void setLocalCurrencyTransactionDebitAmount(double localCurrencyTransactionDebitAmounts) {
            localCurrencyTransactionDebitAmount = localCurrencyTransactionDebitAmounts;
        }

        public void setTotalTransactionDebitAmount(double totalTransactionDebitAmounts) {
            totalTransactionDebitAmount = totalTransactionDebitAmounts;
        }

        public void setTransactionDebitAmount(double transactionDebitAmounts) {
            transactionDebitAmount = transactionDebitAmounts;
        }

        @Expose
        @SerializedName("currencyCode")
        private String currencyCode;

        @Expose
        @SerializedName("localCurrencyTransactionDebitAmount")
        private double localCurrencyTransactionDebitAmount;

        @Expose
        @SerializedName("totalTransactionDebitAmount")
        private double totalTransactionDebitAmount;

        @Expose
        @SerializedName("transactionDebitAmount")
        private double transactionDebitAmount;
    }

    /**
     * Same shape as DebitDetails but without a total amount: a currency code plus transaction and
     * local-currency credit amounts, each amount 0.0 when its key is absent.
     */
    public static class CreditDetails {

        public String getCurrencyCode() {
            return currencyCode;
        }

        public double getLocalCurrencyTransactionCreditAmount() {
            return localCurrencyTransactionCreditAmount;
        }

        public double getTransactionCreditAmount() {
            return transactionCreditAmount;
        }

        public void setCurrencyCode(String currencyCodes) {
            currencyCode = currencyCodes;
        }

        public void setLocalCurrencyTransactionCreditAmount(double localCurrencyTransactionCreditAmounts) {
            localCurrencyTransactionCreditAmount = localCurrencyTransactionCreditAmounts;
        }

        public void setTransactionCreditAmount(double transactionCreditAmounts) {
            transactionCreditAmount = transactionCreditAmounts;
        }

        @Expose
        @SerializedName("currencyCode")
        private String currencyCode;

        @Expose
        @SerializedName("localCurrencyTransactionCreditAmount")
        private double localCurrencyTransactionCreditAmount;

        @Expose
        @SerializedName("transactionCreditAmount")
        private double transactionCreditAmount;
    }

    /**
     * The rate defaults to 0.0 when its key is missing, so a zero rate can mean either a zero
     * value or no value at all. The indicator and type strings are null when absent.
     */
    public static class ForeignExchangeRateDetails {

        public double getForeignExchangeRate() {
            return foreignExchangeRate;
        }

        public String getForexConversionIndicator() {
            return forexConversionIndicator;
        }

        public String getForexType() {
            return forexType;
        }

        public void setForeignExchangeRate(double foreignExchangeRates) {
            foreignExchangeRate = foreignExchangeRates;
        }

        public void setForexConversionIndicator(String forexConversionIndicators) {
            forexConversionIndicator = forexConversionIndicators;
        }

        public void setForexType(String forexTypes) {
            forexType = forexTypes;
        }

        @Expose
        @SerializedName("foreignExchangeRate")
        private double foreignExchangeRate;

        @Expose
        @SerializedName("forexConversionIndicator")
        private String forexConversionIndicator;

        @Expose
        @SerializedName("forexType")
        private String forexType;
    }

    /**
     * No setters, so fee values come only from JSON. Each amount is 0.0 and each code is null when
     * its key is absent.
     */
    public static class FeeDetails {

        public String getFeeCurrencyCode() {
            return feeCurrencyCode;
        }

        public String getLocalCurrencyCode() {
            return localCurrencyCode;
        }

        public double getLocalCurrencyTransactionFee() {
            return localCurrencyTransactionFee;
        }

        public double getTransactionFee() {
            return transactionFee;
        }

        @Expose
        @SerializedName("feeCurrencyCode")
        private String feeCurrencyCode;

        @Expose
        @SerializedName("localCurrencyCode")
        private String localCurrencyCode;

        @Expose
        @SerializedName("localCurrencyTransactionFee")
        private double localCurrencyTransactionFee;

        @Expose
        @SerializedName("transactionFee")
        private double transactionFee;
    }
}
