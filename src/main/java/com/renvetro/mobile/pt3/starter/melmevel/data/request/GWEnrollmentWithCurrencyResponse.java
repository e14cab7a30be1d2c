/*
 * Gson model for the reply to GWService.postGWAccountEnrollmentWithCurrency. Unlike the list
 * enrollment reply, its accountDetails key holds a single AccountDetail object.
 */
package com.renvetro.mobile.pt3.starter.melmevel.data.request;

import com.renvetro.mobile.framework.network.base.BaseResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GWEnrollmentWithCurrencyResponse extends BaseResponse {
  @Expose
  @SerializedName("accountDetails")
  private AccountDetail accountDetails;

  public AccountDetail getAccountDetails() {
    return this.accountDetails;
  }
}
