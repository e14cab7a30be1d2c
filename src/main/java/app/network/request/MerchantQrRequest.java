/*
 * Gson request body for a QR-based merchant payment, with fourteen fields covering the QR code,
 * merchant and beneficiary identifiers, customer account, amounts and currency. The ApiRequest
 * base is built first from facility ID, content type and request ID. Each field is then set
 * through its own setter before serialization. JSON keys come from @SerializedName, not from the
 * m-prefixed field names.
 */
package app.network.request;

import com.renvetro.mobile.framework.network.base.ApiRequest;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MerchantQrRequest extends ApiRequest {
  @SerializedName("beneficiaryBankCode")
  @Expose
  private String mBeneficiaryBankCode;

  @SerializedName("beneficiaryId")
  @Expose
  private String mBeneficiaryId;

  @SerializedName("customerPrimaryAccountNumber")
  @Expose
  private String mCustomerPrimaryAccountNumber;

  @SerializedName("entryMode")
  @Expose
  private String mEntryMode;

  @SerializedName("erminalLabel")
  @Expose
  private String mErminalLabel;

  /**
   * A primitive double defaults to 0.0 and Gson writes it even when it was never set, so an unset
   * fee goes out as 0.0 rather than being omitted.
   */
  @SerializedName("feeAmount")
  @Expose
  private double mFeeAmount;

  @SerializedName("merchantCategoryCode")
  @Expose
  private String mMerchantCategoryCode;

  @SerializedName("merchantId")
  @Expose
  private String mMerchantId;

  @SerializedName("merchantNameLocation")
  @Expose
  private String mMerchantNameLocation;

  @SerializedName("merchantPrimaryAccountNumber")
  @Expose
  private String mMerchantPrimaryAccountNumber;

  @SerializedName("qrCode")
  @Expose
  private String mQrCode;

  /**
   * Also a primitive: if unset, it is sent as false and is never left out.
   */
  @SerializedName("staticQrFlag")
  @Expose
  private boolean mStaticQrFlag;

  /**
   * Sent as a plain JSON number, so 12.5 is written as 12.5 with no scaling; the currency travels
   * separately in transferAmountCurrencyCode.
   */
  @SerializedName("transactionAmount")
  @Expose
  private double mTransactionAmount;

  @SerializedName("transferAmountCurrencyCode")
  @Expose
  private String mTransferAmountCurrencyCode;

  public MerchantQrRequest(String facilityId, String contentType, String requestID) {
    super(facilityId, contentType, requestID);
  }

  public void setBeneficiaryBankCode(String mBeneficiaryBankCode) {
    this.mBeneficiaryBankCode = mBeneficiaryBankCode;
  }

  public void setBeneficiaryId(String mBeneficiaryId) {
    this.mBeneficiaryId = mBeneficiaryId;
  }

  public void setCustomerPrimaryAccountNumber(String mCustomerPrimaryAccountNumber) {
    this.mCustomerPrimaryAccountNumber = mCustomerPrimaryAccountNumber;
  }

  public void setEntryMode(String mEntryMode) {
    this.mEntryMode = mEntryMode;
  }

  public void setErminalLabel(String mErminalLabel) {
    this.mErminalLabel = mErminalLabel;
  }

  public void setFeeAmount(double mFeeAmount) {
    this.mFeeAmount = mFeeAmount;
  }

  public void setMerchantCategoryCode(String mMerchantCategoryCode) {
    this.mMerchantCategoryCode = mMerchantCategoryCode;
  }

  public void setMerchantId(String mMerchantId) {
    this.mMerchantId = mMerchantId;
  }

  public void setMerchantNameLocation(String mMerchantNameLocation) {
    this.mMerchantNameLocation = mMerchantNameLocation;
  }

  public void setMerchantPrimaryAccountNumber(String mMerchantPrimaryAccountNumber) {
    this.mMerchantPrimaryAccountNumber = mMerchantPrimaryAccountNumber;
  }

  public void setQrCode(String mQrCode) {
    this.mQrCode = mQrCode;
  }

  public void setStaticQrFlag(boolean mStaticQrFlag) {
    this.mStaticQrFlag = mStaticQrFlag;
  }

  public void setTransactionAmount(double mTransactionAmount) {
    this.mTransactionAmount = mTransactionAmount;
  }

  public void setTransferAmountCurrencyCode(String mTransferAmountCurrencyCode) {
    this.mTransferAmountCurrencyCode = mTransferAmountCurrencyCode;
  }
}
