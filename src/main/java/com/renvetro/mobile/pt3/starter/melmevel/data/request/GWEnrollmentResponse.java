/*
 * Gson model for the reply to GWService.postGWAccountEnrollment. It binds the card id, display
 * card number, enrollment flag and account list from JSON, and callers read the accounts through
 * getAccountDetails.
 */
package com.renvetro.mobile.pt3.starter.melmevel.data.request;

import com.renvetro.mobile.framework.network.base.BaseResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GWEnrollmentResponse extends BaseResponse {
  @Expose
  @SerializedName("accountDetails")
  private List<AccountDetail> accountDetails;
  @Expose
  @SerializedName("cardId")
  private String cardId;
  @Expose
  @SerializedName("displayCardNumber")
  private String displayCardNumber;
  @Expose
  @SerializedName("enrollmentStatusFlag")
  private boolean enrollmentStatusFlag;

  public List<AccountDetail> getAccountDetails() {
    return this.accountDetails;
  }


}
