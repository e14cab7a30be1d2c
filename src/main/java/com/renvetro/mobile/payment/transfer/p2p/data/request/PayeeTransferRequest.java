/*
 * Request body for a transfer to a payee, assembled like the other transfer requests: construction
 * with the three ApiRequest values, setter calls, then Gson reading the private and
 * package-private fields by reflection. It carries a subset of the person-to-person fields. Its
 * own PayeeAccountDetails and PayeeBankDetails types match those in P2pTransferRequest in shape
 * but cannot be used in their place. Unset top-level fields stay null, since none of them is a
 * primitive, and default Gson settings omit them.
 */
package com.renvetro.mobile.payment.transfer.p2p.data.request;

import com.renvetro.mobile.framework.network.base.ApiRequest;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PayeeTransferRequest extends ApiRequest {

    @Expose
    @SerializedName("additionalInformationText")
    private String additionalInformationText;
    @Expose
    @SerializedName("beneficiaryResidencyStatus")
    private String beneficiaryResidencyStatus;
    @Expose
    @SerializedName("chargeBearer")
    private String chargeBearer;
    @Expose
    @SerializedName("futureDatedTransaction")
    private FutureDatedTransaction futureDatedTransaction;
    /**
     * Expects PayeeTransferRequest.PayeeAccountDetails. The nested object is kept by reference, so
     * edits made to it before serialization are sent.
     */
    @Expose
    @SerializedName("payeeAccountDetails")
    private PayeeAccountDetails payeeAccountDetails;
    @Expose
    @SerializedName("payeeValidationId")
    private String payeeValidationId;
    @Expose
    @SerializedName("paymentMethod")
    private String paymentMethod;
    @Expose
    @SerializedName("paymentScheduleType")
    private String paymentScheduleType;
    @Expose
    @SerializedName("reasonOfPayment")
    private String reasonOfPayment;
    @SerializedName("remarks")
    private String remarks;
    @Expose
    @SerializedName("sourceAccountId")
    private String sourceAccountId;
    /**
     * Nothing here stops both futureDatedTransaction and standingInstruction from being set, or
     * checks either against paymentScheduleType; whichever is non-null is written.
     */
    @Expose
    @SerializedName("standingInstruction")
    private StandingInstruction standingInstruction;
    /**
     * Kept as text and sent as a JSON string, so "75.5" goes out as "75.5" with no parsing,
     * rounding or check against transactionCurrencyCode.
     */
    @Expose
    @SerializedName("transactionAmount")
    private String transactionAmount;
    @Expose
    @SerializedName("transactionCurrencyCode")
    private String transactionCurrencyCode;
    @Expose
    @SerializedName("transferCurrencyIndicator")
    private String transferCurrencyIndicator;
    /**
     * This field is package-private, so same-package code can write it directly as well as through
     * setTransferPurpose.
     */
    @Expose
    @SerializedName("transferPurpose")
    String transferPurpose;
    @Expose
    @SerializedName("transferSubPurpose")
    private String transferSubPurpose;

    /**
     * Forwards the three values to ApiRequest and leaves every body field null until a setter
     * assigns it.
     */
    public PayeeTransferRequest(String ideamiaAppId, String id, String invokedFrom) {
        super(ideamiaAppId, id, invokedFrom);
    }

    /**
     * Each setter stores its argument unchanged; passing null clears an earlier value and drops
     * the key from default Gson output.
     */
    public void setAdditionalInformationText(String additionalInformationText) {
        this.additionalInformationText = additionalInformationText;
    }

    public void setBeneficiaryResidencyStatus(String beneficiaryResidencyStatus) {
        this.beneficiaryResidencyStatus = beneficiaryResidencyStatus;
    }

    public void setFutureDatedTransaction(FutureDatedTransaction futureDatedTransaction) {
        this.futureDatedTransaction = futureDatedTransaction;
    }

    public void setPayeeAccountDetails(PayeeAccountDetails payeeAccountDetails) {
        this.payeeAccountDetails = payeeAccountDetails;
    }

    public void setReasonOfPayment(String reasonOfPayment) {
        this.reasonOfPayment = reasonOfPayment;
    }

    public void setStandingInstruction(StandingInstruction standingInstruction) {
        this.standingInstruction = standingInstruction;
    }

    public void setTransferSubPurpose(String transferSubPurpose) {
        this.transferSubPurpose = transferSubPurpose;
    }

    public void setChargeBearer(String chargeBearer) {
        this.chargeBearer = chargeBearer;
    }

    public void setPayeeValidationId(String payeeValidationId) {
        this.payeeValidationId = payeeValidationId;
    }

    public void setPaymentScheduleType(String paymentScheduleType) {
        this.paymentScheduleType = paymentScheduleType;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setSourceAccountId(String sourceAccountId) {
        this.sourceAccountId = sourceAccountId;
    }

    public void setTransactionAmount(String transactionAmount) {
        this.transactionAmount = transactionAmount;
    }

    public void setTransactionCurrencyCode(String transactionCurrencyCode) {
        this.transactionCurrencyCode = transactionCurrencyCode;
    }

    public void setTransferCurrencyIndicator(String transferCurrencyIndicator) {
        this.transferCurrencyIndicator = transferCurrencyIndicator;
    }

    public void setTransferPurpose(String transferPurpose) {
        this.transferPurpose = transferPurpose;
    }

    /**
     * Its fields have no access modifier, so any class in the package may set them directly;
     * bankDetails holds the nested PayeeBankDetails by reference.
     */
    public static class PayeeAccountDetails {
        @Expose
        @SerializedName("anticipatoryPayeeId")
        String anticipatoryPayeeId;
        @Expose
        @SerializedName("bankDetails")
        PayeeBankDetails bankDetails;
        @Expose
        @SerializedName("payeeAccountNumber")
        String payeeAccountNumber;
        /**
         * This flag is primitive, so it is always written, false until
         * setPayeeEnrollmentFlag(true) is called.
         */
        @Expose
        @SerializedName("payeeEnrollmentFlag")
        boolean payeeEnrollmentFlag;
        @Expose
        @SerializedName("payeeName")
        String payeeName;
        @Expose
        @SerializedName("payeeNickName")
        String payeeNickName;

        public void setAnticipatoryPayeeId(String anticipatoryPayeeId) {
            this.anticipatoryPayeeId = anticipatoryPayeeId;
        }

        public void setBankDetails(PayeeBankDetails bankDetails) {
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

        /**
         * Bank fields nested under bankDetails; each is a String that stays null when not set and
         * is then omitted under default Gson settings.
         */
        public static class PayeeBankDetails {
            @Expose
            @SerializedName("bankCode")
            String bankCode;
            @Expose
            @SerializedName("bankCountryName")
            String bankCountryName;
            @Expose
            @SerializedName("payeeBankName")
            String payeeBankName;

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
}
