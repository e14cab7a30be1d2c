/*
 * Write-only request body for paying a payee. It covers amount, promotion code, payment type,
 * beneficiary bank and merchant category codes, biller description, residency status, declaration,
 * payee name and address, QR id and code, recipient references, remarks, source account, currency
 * indicator and purpose. Callers fill it through setters on top of the device and identifier
 * values passed to ApiRequest. PayeeAddress and RecipientReference objects are built separately
 * and attached by reference.
 */
package paybills.model;

import com.renvetro.mobile.framework.network.base.ApiRequest;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PayeeTransferRequest extends ApiRequest {

    @SerializedName("transactionAmount")
    private String transactionAmount;
    @SerializedName("promotionCode")
    private String promotionCode;
    @SerializedName("paymentType")
    private String paymentType;
    @SerializedName("beneficiaryBankCode")
    private String beneficiaryBankCode;
    @SerializedName("billerDescription")
    private String billerDescription;
    @SerializedName("customerResidencyStatus")
    private String customerResidencyStatus;
    @SerializedName("declaration")
    private String declaration;
    @SerializedName("merchantCategoryCode")
    private String merchantCategoryCode;
    @SerializedName("payeeName")
    private String payeeName;
    @SerializedName("payeeAddress")
    private PayeeAddress payeeAddress;
    @SerializedName("qrId")
    private String qrId;
    @SerializedName("qrCode")
    private String qrCode;
    /**
     * Serialized as an array of objects, one per reference; two references give
     * [{"recipientReferenceNumber":"A"},{"recipientReferenceNumber":"B"}].
     */
    @SerializedName("recipientReferenceNumbers")
    private ArrayList<RecipientReference> recipientReferenceNumbers;
    @SerializedName("remarks")
    private String remarks;
    @SerializedName("sourceAccountId")
    private String sourceAccountId;
    @SerializedName("transferCurrencyIndicator")
    private String transferCurrencyIndicator;
    @SerializedName("transferPurpose")
    private String transferPurpose;

    public PayeeTransferRequest(String deviceID, String uuId, String generateUUID) {
        super(deviceID, uuId, generateUUID);
    }

    public void setBeneficiaryBankCode(String beneficiaryBankCode) {
        this.beneficiaryBankCode = beneficiaryBankCode;
    }

    public void setBillerDescription(String billerDescription) {
        this.billerDescription = billerDescription;
    }

    public void setCustomerResidencyStatus(String customerResidencyStatus) {
        this.customerResidencyStatus = customerResidencyStatus;
    }

    public void setDeclaration(String declaration) {
        this.declaration = declaration;
    }

    public void setMerchantCategoryCode(String merchantCategoryCode) {
        this.merchantCategoryCode = merchantCategoryCode;
    }

    /**
     * Keeps the passed object itself, so the caller's later changes to it appear in the serialized
     * request.
     */
    public void setPayeeAddress(PayeeAddress mPayeeAddress) {
        payeeAddress = mPayeeAddress;
    }

    public void setPromotionCode(String promotionCode) {
        this.promotionCode = promotionCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    public void setQrId(String qrId) {
        this.qrId = qrId;
    }

    /**
     * Stores the caller's list itself, not a copy, so references added to that list afterwards are
     * still sent.
     */
    public void setRecipientReferenceNumbers(ArrayList<RecipientReference> recipientReferenceNumbers) {
        this.recipientReferenceNumbers = recipientReferenceNumbers;
    }

    public void setPayeeName(String payeeName) {
        this.payeeName = payeeName;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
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

    public void setTransferCurrencyIndicator(String transferCurrencyIndicator) {
        this.transferCurrencyIndicator = transferCurrencyIndicator;
    }

    public void setTransferPurpose(String transferPurpose) {
        this.transferPurpose = transferPurpose;
    }

    /**
     * Address written under "payeeAddress", with keys for country code, city and three address
     * lines; this class sets city and countryCode.
     */
    public static class PayeeAddress {
        @SerializedName("countryCode")
        private String countryCode;
        @SerializedName("payeeAddressLine3")
        private String payeeAddressLine3;
        @SerializedName("payeeAddressLine2")
        private String payeeAddressLine2;
        @SerializedName("payeeAddressLine1")
        private String payeeAddressLine1;
        @SerializedName("city")
        private String city;

        public void setCity(String city) {
            this.city = city;
        }

        public void setCountryCode(String countryCode) {
            this.countryCode = countryCode;
        }
    }

    /**
     * Wraps one reference number so that each list entry becomes an object with a single
     * "recipientReferenceNumber" key.
     */
    public static class RecipientReference {
        @SerializedName("recipientReferenceNumber")
        private String recipientReferenceNumber;

        public void setRecipientReferenceNumber(String recipientReferenceNumber) {
            this.recipientReferenceNumber = recipientReferenceNumber;
        }
    }
}
