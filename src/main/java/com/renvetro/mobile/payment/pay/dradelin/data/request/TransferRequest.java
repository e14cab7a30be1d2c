/*
 * Builds a transfer body from flat top-level fields for the source account, amount, currency
 * indicator, charge bearer, purpose, remarks and schedule, plus a nested PayeeAccountDetails
 * object that in turn holds a BankDetails2. The caller fills the nested objects through their
 * setters, attaches them, and Gson writes everything under the @SerializedName keys. The standing
 * instruction and future dated transaction types come from the p2p transfer package and are
 * optional. BankDetails2 here is this class's own type, separate from
 * CardSourceAccountResponse.BankDetails2, which is used in replies.
 */
package com.renvetro.mobile.payment.pay.dradelin.data.request;

import com.renvetro.mobile.framework.network.base.ApiRequest;
import com.renvetro.mobile.payment.transfer.p2p.data.request.FutureDatedTransaction;
import com.renvetro.mobile.payment.transfer.p2p.data.request.StandingInstruction;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TransferRequest extends ApiRequest {

    @SerializedName("payeeAccountDetails")
    @Expose
    private PayeeAccountDetails payeeAccountDetails;

    /**
     * The schedule type and the two schedule objects are set independently, and nothing here
     * checks that they agree; under Gson's default settings a null schedule object is left out.
     */
    @SerializedName("paymentScheduleType")
    @Expose
    private String paymentScheduleType;

    @SerializedName("sourceAccountId")
    @Expose
    private String sourceAccountId;

    @SerializedName("futureDatedTransaction")
    @Expose
    private FutureDatedTransaction futureDatedTransaction;

    @SerializedName("paymentSource")
    @Expose
    private String paymentSource;

    @SerializedName("transferPurpose")
    @Expose
    private String transferPurpose;

    /**
     * Held as a String, so the amount text is sent exactly as given.
     */
    @SerializedName("transactionAmount")
    @Expose
    private String transactionAmount;

    @SerializedName("remarks")
    @Expose
    private String remarks;

    @SerializedName("transferCurrencyIndicator")
    @Expose
    private String transferCurrencyIndicator;

    @SerializedName("chargeBearer")
    @Expose
    private String chargeBearer;

    @SerializedName("standingInstruction")
    @Expose
    private StandingInstruction standingInstruction;

    public TransferRequest(String mAccessPointID, String mUserSegment, String mUserGroup) {
        super(mAccessPointID, mUserSegment, mUserGroup);
    }

    public void setFutureDatedTransaction(FutureDatedTransaction futureDatedTransaction) {
        this.futureDatedTransaction = futureDatedTransaction;
    }

    public void setPayeeAccountDetails(PayeeAccountDetails payeeAccountDetails) {
        this.payeeAccountDetails = payeeAccountDetails;
    }

    public void setPaymentScheduleType(String paymentScheduleType) {
        this.paymentScheduleType = paymentScheduleType;
    }

    public void setSourceAccountId(String sourceAccountId) {
        this.sourceAccountId = sourceAccountId;
    }

    public void setStandingInstruction(StandingInstruction standingInstruction) {
        this.standingInstruction = standingInstruction;
    }

    public void setTransactionAmount(String transactionAmount) {
        this.transactionAmount = transactionAmount;
    }

    public void setTransferCurrencyIndicator(String transferCurrencyIndicator) {
        this.transferCurrencyIndicator = transferCurrencyIndicator;
    }

    public void setChargeBearer(String chargeBearer){
        this.chargeBearer = chargeBearer;
    }

    public void setRemarks(String remarks){this.remarks= remarks;}

    public void setTransferPurpose(String transferPurpose){this.transferPurpose = transferPurpose;}

    public static class PayeeAccountDetails {

        /**
         * A primitive boolean, so "payeeEnrollmentFlag" is always written, as false unless
         * setPayeeEnrollmentFlag(true) was called.
         */
        @Expose
        @SerializedName("payeeEnrollmentFlag")
        boolean payeeEnrollmentFlag;

        @Expose
        @SerializedName("anticipatoryPayeeId")
        String anticipatoryPayeeId;

        @Expose
        @SerializedName("payeeAccountNumber")
        String payeeAccountNumber;

        @Expose
        @SerializedName("payeeName")
        String payeeName;

        @Expose
        @SerializedName("payeeNickName")
        String payeeNickName;

        /**
         * The fields here and in BankDetails2 are package-private, so code in this package can
         * assign them without going through the setters.
         */
        @Expose
        @SerializedName("bankDetails")
        BankDetails2 bankDetails;

        public void setAnticipatoryPayeeId(String anticipatoryPayeeId) {
            this.anticipatoryPayeeId = anticipatoryPayeeId;
        }

        public void setBankDetails(BankDetails2 bankDetails) {
            this.bankDetails = bankDetails;
        }

        public void setPayeeAccountNumber(String payeeAccountNumber) {
            this.payeeAccountNumber = payeeAccountNumber;
        }

        public void setPayeeEnrollmentFlag(boolean payeeEnrollmentFlag) {
            this.payeeEnrollmentFlag = payeeEnrollmentFlag;
        }

        public void setPayeeName(String payeeName) {
            this.payeeName = payeeName;
        }

        public void setPayeeNickName(String payeeNickName) {
            this.payeeNickName = payeeNickName;
        }
    }

    /**
     * Serialized under payeeAccountDetails.bankDetails as
     * {"payeeBankName":...,"bankCode":...,"bankCountryName":...}; with Gson's defaults a null
     * field is omitted.
     */
    public static class BankDetails2{

        @Expose
        @SerializedName("payeeBankName")
        String payeeBankName;

        @Expose
        @SerializedName("bankCode")
        String bankCode;

        @Expose
        @SerializedName("bankCountryName")
        String bankCountryName;

        public void setBankCode(String bankCode) {
            this.bankCode = bankCode;
        }

        public void setBankCountryName(String bankCountryName) {
            this.bankCountryName = bankCountryName;
        }

        public void setPayeeBankName(String payeeBankName) {
            this.payeeBankName = payeeBankName;
        }
    }

}
