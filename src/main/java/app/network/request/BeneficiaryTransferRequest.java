/*
 * Gson request body holding an acquirer code and a beneficiary account number. The ApiRequest base
 * is built from facility ID, content type and request ID, and the two fields are then filled
 * through setters.
 */
package app.network.request;

import com.renvetro.mobile.framework.network.base.ApiRequest;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BeneficiaryTransferRequest extends ApiRequest {
  /**
   * Fields that are never set stay null, and Gson by default leaves null fields out of the JSON.
   */
  @SerializedName("acquirerCode")
  @Expose
  private String acquirerCode;

  @SerializedName("beneficiaryAccountNumber")
  @Expose
  private String beneficiaryAccountNumber;

  public BeneficiaryTransferRequest(String facilityId, String contentType, String requestID) {
    super(facilityId, contentType, requestID);
  }

  public void setAcquirerCode(String acquirerCode) {
    this.acquirerCode = acquirerCode;
  }

  public void setBeneficiaryAccountNumber(String beneficiaryAccountNumber) {
    this.beneficiaryAccountNumber = beneficiaryAccountNumber;
  }
}
