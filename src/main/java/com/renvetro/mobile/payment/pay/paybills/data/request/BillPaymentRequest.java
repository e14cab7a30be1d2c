/*
 * Request body for making a bill payment, filled field by field through setters after the
 * three-argument constructor has passed the user name, content type and channel ID to ApiRequest.
 * Scalar fields sit beside nested objects: PayeeDetails for the payee, a FutureDatedTransaction or
 * StandingInstruction from the p2p transfer package for scheduled payments, and a list of
 * InvoiceDetails entries. Gson writes every field under its SerializedName key, including the four
 * declared below the setters.
 */
package com.renvetro.mobile.payment.pay.paybills.data.request;

import com.renvetro.mobile.framework.network.base.ApiRequest;
import com.renvetro.mobile.payment.transfer.p2p.data.request.FutureDatedTransaction;
import com.renvetro.mobile.payment.transfer.p2p.data.request.StandingInstruction;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BillPaymentRequest extends ApiRequest {

   @Expose
   @SerializedName("billPaymentMode")
   private String billPaymentMode;

   /**
    * Serialised as a nested JSON object under billPaymentPayee, and left null when
    * setBillPaymentPayee is never called.
    */
   @Expose
   @SerializedName("billPaymentPayee")
   private PayeeDetails billPaymentPayee;

   @Expose
   @SerializedName("billTypeCode")
   private String billTypeCode;

   @Expose
   @SerializedName("chargeBearer")
   private String chargeBearer;

   @Expose
   @SerializedName("customerMerchantReferenceId")
   private String customerMerchantReferenceId;

   /**
    * The type is shared with the p2p transfer requests, so a change to FutureDatedTransaction also
    * changes what this request sends.
    */
   @Expose
   @SerializedName("futureDatedTransaction")
   private FutureDatedTransaction futureDatedTransaction;

   /**
    * Each element becomes one JSON object with invoiceIdentifierType and invoiceIdentifierValue
    * keys, the same keys PaymentConfirmationResponse.InvoiceDetails reads back.
    */
   @Expose
   @SerializedName("merchantInvoiceDetails")
   private List<InvoiceDetails> merchantInvoiceDetails;

    @Expose
    @SerializedName("merchantNumber")
    private String merchantNumber;

    @Expose
    @SerializedName("pinNumber")
    private String pinNumber;

    @Expose
    @SerializedName("reasonOfPayment")
    private String reasonOfPayment;

   /**
    * Like futureDatedTransaction, this type comes from the p2p transfer package and is shared with
    * it.
    */
   @Expose
   @SerializedName("standingInstruction")
   private StandingInstruction standingInstruction;

   /**
    * A primitive double, unlike the String amounts in PayeeBillPaymentRequest and
    * PayeeBillReferenceRequest. It cannot be null, so a request whose amount is never set carries
    * 0.0, and the value goes out as a JSON number rather than a string.
    */
   @Expose
   @SerializedName("transactionAmount")
   private double transactionAmount;

    @Expose
    @SerializedName("billReferenceNumber")
    private String billReferenceNumber;

    @Expose
    @SerializedName("merchantName")
    private String merchantName;

    @Expose
    @SerializedName("paymentScheduleType")
    private String paymentScheduleType;

    @Expose
    @SerializedName("remarks")
    private String remarks;

    @Expose
    @SerializedName("sourceAccountId")
    private String sourceAccountId;

    @Expose
    @SerializedName("transactionCurrencyCode")
    private String transactionCurrencyCode;

    @Expose
    @SerializedName("transferCurrencyIndicator")
    private String transferCurrencyIndicator;

    @Expose
    @SerializedName("transferPurpose")
    private String transferPurpose;

    public void setBillPaymentMode(String billPaymentMode) {
        this.billPaymentMode = billPaymentMode;
    }

    public void setBillPaymentPayee(PayeeDetails billPaymentPayee) {
        this.billPaymentPayee = billPaymentPayee;
    }

    public void setBillTypeCode(String billTypeCode) {
        this.billTypeCode = billTypeCode;
    }

    public void setCustomerMerchantReferenceId(String customerMerchantReferenceId) {
        this.customerMerchantReferenceId = customerMerchantReferenceId;
    }

    public void setFutureDatedTransaction(FutureDatedTransaction futureDatedTransaction) {
        this.futureDatedTransaction = futureDatedTransaction;
    }

    /**
     * Stores the caller's list reference itself. Entries added to or removed from that list after
     * this call are still part of the request when it is serialised.
     */
    public void setMerchantInvoiceDetails(List<InvoiceDetails> merchantInvoiceDetails) {
        this.merchantInvoiceDetails = merchantInvoiceDetails;
    }

    public void setMerchantNumber(String merchantNumber) {
        this.merchantNumber = merchantNumber;
    }

    public void setPinNumber(String pinNumber) {
        this.pinNumber = pinNumber;
    }

    public void setReasonOfPayment(String reasonOfPayment) {
        this.reasonOfPayment = reasonOfPayment;
    }

    public void setStandingInstruction(StandingInstruction standingInstruction) {
        this.standingInstruction = standingInstruction;
    }

    public void setTransactionAmount(double transactionAmount) {
        this.transactionAmount = transactionAmount;
    }

    public void setBillReferenceNumber(String billReferenceNumber) {
        this.billReferenceNumber = billReferenceNumber;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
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
     * Gson finds fields by reflection wherever they are declared, so these four fields, placed
     * after the setters, are serialised like the fields above.
     */
    @Expose
    @SerializedName("billerId")
    private String billerId;

    @Expose
    @SerializedName("merchantId")
    private String merchantId;

    @Expose
    @SerializedName("payeeBillReference")
    private String payeeBillReference;

    @Expose
    @SerializedName("secondaryReference")
    private String secondaryReference;

    public void setBillerId(String billerId) {
        this.billerId = billerId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public void setPayeeBillReference(String payeeBillReference) {
        this.payeeBillReference = payeeBillReference;
    }

    public void setSecondaryReference(String secondaryReference) {
        this.secondaryReference = secondaryReference;
    }

    /**
     * Sets only the ApiRequest values. Every body field keeps its default until a setter runs:
     * null for objects and strings, and 0.0 for transactionAmount.
     */
    public BillPaymentRequest(String userName, String contentType, String channelID) {
        super(userName, contentType, channelID);
    }


    /**
     * Payee block of the payment, with four fields set through setters.
     */
    public static class PayeeDetails {

        @Expose
        @SerializedName("anticipatoryPayeeId")
        private String anticipatoryPayeeId;

        /**
         * A primitive boolean, so it is false unless setPayeeEnrollmentFlag(true) is called.
         */
        @Expose
        @SerializedName("payeeEnrollmentFlag")
        private boolean payeeEnrollmentFlag;

        @Expose
        @SerializedName("payeeNickName")
        private String payeeNickName;

        public void setAnticipatoryPayeeId(String anticipatoryPayeeId) {
            this.anticipatoryPayeeId = anticipatoryPayeeId;
        }

        public void setPayeeEnrollmentFlag(boolean payeeEnrollmentFlag) {
            this.payeeEnrollmentFlag = payeeEnrollmentFlag;
        }

        public void setPayeeNickName(String payeeNickName) {
            this.payeeNickName = payeeNickName;
        }

        @Expose
        @SerializedName("payeeAlias")
        private String payeeAlias;

        public void setPayeeAlias(String payeeAlias) {
            this.payeeAlias = payeeAlias;
        }
    }

   /**
    * One invoice identifier as a type and value pair. It is write-only here, while the response
    * side reads the same two keys through PaymentConfirmationResponse.InvoiceDetails.
    */
   public static class InvoiceDetails{

	   @Expose
	   @SerializedName("invoiceIdentifierType")
	   private String invoiceIdentifierType;

	   @Expose
	   @SerializedName("invoiceIdentifierValue")
	   private String invoiceIdentifierValue;

	   public void setInvoiceIdentifierType(String invoiceIdentifierType) {
		   this.invoiceIdentifierType = invoiceIdentifierType;
	   }

	   public void setInvoiceIdentifierValue(String invoiceIdentifierValue) {
		   this.invoiceIdentifierValue = invoiceIdentifierValue;
	   }
   }

}
