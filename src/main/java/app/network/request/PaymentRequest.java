/*
 * Gson request body for a payment, with biller, merchant, QR, payee, amount, fee and source
 * account fields plus a nested PayeeAddress object. The ApiRequest base is built from facility ID,
 * content type and request ID, and fields are then filled through setters. Under Gson's default
 * settings, fields that were never set stay null and are dropped. The two double amounts are
 * always written.
 */
package app.network.request;

import com.renvetro.mobile.framework.network.base.ApiRequest;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PaymentRequest extends ApiRequest {
  @SerializedName("beneficiaryBankCode")
  @Expose
  private String beneficiaryBankCode;

  @SerializedName("billerDescription")
  @Expose
  private String billerDescription;

  @SerializedName("customerResidencyStatus")
  @Expose
  private String customerResidencyStatus;

  @SerializedName("declaration")
  @Expose
  private String declaration;

  /**
   * Primitive, so an unset fee is written as 0.0; a caller that means no fee and one that forgot
   * to set it produce the same JSON.
   */
  @SerializedName("feeAmount")
  @Expose
  private double feeAmount;

  @SerializedName("feeIndicator")
  @Expose
  private String feeIndicator;

  @SerializedName("mechantCriteria")
  @Expose
  private String mechantCriteria;

  @SerializedName("merchantCategoryCode")
  @Expose
  private String merchantCategoryCode;

  @SerializedName("merchantId")
  @Expose
  private String merchantId;

  @SerializedName("merchantPrimaryAccountNumber")
  @Expose
  private String merchantPrimaryAccountNumber;

  /**
   * Serialized as a nested JSON object built from the PayeeAddress fields; if it is null, the
   * whole payeeAddress key is left out by default.
   */
  @SerializedName("payeeAddress")
  @Expose
  private PayeeAddress payeeAddress;

  @SerializedName("payeeName")
  @Expose
  private String payeeName;

  @SerializedName("paymentType")
  @Expose
  private String paymentType;

  @SerializedName("promotionCode")
  @Expose
  private String promotionCode;

  @SerializedName("qrCode")
  @Expose
  private String qrCode;

  @SerializedName("qrId")
  @Expose
  private String qrId;

  @SerializedName("qrType")
  @Expose
  private String qrType;

  /**
   * Declared as List<Object>, so Gson writes each element by its runtime type: strings become JSON
   * strings and numbers become JSON numbers.
   */
  @SerializedName("recipientReferenceNumbers")
  @Expose
  private List<Object> recipientReferenceNumbers;

  @SerializedName("remarks")
  @Expose
  private String remarks;

  @SerializedName("sourceAccountId")
  @Expose
  private String sourceAccountId;

  @SerializedName("terminalLabel")
  @Expose
  private String terminalLabel;

  /**
   * Always serialized, like feeAmount, and written as 0.0 when unset.
   */
  @SerializedName("transactionAmount")
  @Expose
  private double transactionAmount;

  @SerializedName("transferCurrencyIndicator")
  @Expose
  private String transferCurrencyIndicator;

  @SerializedName("transferPurpose")
  @Expose
  private String transferPurpose;

  public PaymentRequest(String facilityId, String contentType, String requestID) {
    super(facilityId, contentType, requestID);
  }

  public void setBeneficiaryBankCode(String beneficiaryBankCode) {
    this.beneficiaryBankCode = beneficiaryBankCode;
  }

  public void setBillerDescription(String billerDescription) {
    this.billerDescription = billerDescription;
  }

  public void setFeeAmount(double feeAmount) {
    this.feeAmount = feeAmount;
  }

  public void setFeeIndicator(String feeIndicator) {
    this.feeIndicator = feeIndicator;
  }

  public void setMechantCriteria(String mechantCriteria) {
    this.mechantCriteria = mechantCriteria;
  }

  public void setMerchantCategoryCode(String merchantCategoryCode) {
    this.merchantCategoryCode = merchantCategoryCode;
  }

  public void setMerchantId(String merchantId) {
    this.merchantId = merchantId;
  }

  public void setMerchantPrimaryAccountNumber(String merchantPrimaryAccountNumber) {
    this.merchantPrimaryAccountNumber = merchantPrimaryAccountNumber;
  }

  /**
   * Keeps the passed reference, so later changes to that PayeeAddress appear in this request when
   * it is serialized.
   */
  public void setPayeeAddress(PayeeAddress payeeAddress) {
    this.payeeAddress = payeeAddress;
  }

  public void setPromotionCode(String promotionCode) {
    this.promotionCode = promotionCode;
  }

  public void setQrType(String qrType) {
    this.qrType = qrType;
  }

  public void setTerminalLabel(String terminalLabel) {
    this.terminalLabel = terminalLabel;
  }

  public void setTransactionAmount(double transactionAmount) {
    this.transactionAmount = transactionAmount;
  }

  public void setPayeeName(String payeeName) {
    this.payeeName = payeeName;
  }

  public void setPaymentType(String paymentType) {
    this.paymentType = paymentType;
  }

  public void setSourceAccountId(String sourceAccountId) {
    this.sourceAccountId = sourceAccountId;
  }

  public void setTransferCurrencyIndicator(String transferCurrencyIndicator) {
    this.transferCurrencyIndicator = transferCurrencyIndicator;
  }

  /**
   * Address block nested under the payeeAddress key, filled through setCity, setCountryCode and
   * setPostalCode. By default, any of its fields left null is omitted from the nested object.
   */
  public static class PayeeAddress {

    @SerializedName("city")
    @Expose
    private String city;

    @SerializedName("countryCode")
    @Expose
    private String countryCode;

    @SerializedName("payeeAddressLine1")
    @Expose
    private String payeeAddressLine1;

    @SerializedName("payeeAddressLine2")
    @Expose
    private String payeeAddressLine2;

    @SerializedName("payeeAddressLine3")
    @Expose
    private String payeeAddressLine3;

    @SerializedName("postalCode")
    @Expose
    private String postalCode;

    public void setCity(String city) {
      this.city = city;
    }

    public void setCountryCode(String countryCode) {
      this.countryCode = countryCode;
    }

    public void setPostalCode(String postalCode) {
      this.postalCode = postalCode;
    }
  }
}
