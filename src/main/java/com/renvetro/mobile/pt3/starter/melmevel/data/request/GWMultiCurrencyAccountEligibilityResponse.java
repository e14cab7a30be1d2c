/*
 * Gson model for the same eligibility URL as GWEligibilityResponse, read here as a list under
 * multiCurrencyAccountEligibility. Each entry carries its own card, account and currency fields.
 */
package com.renvetro.mobile.pt3.starter.melmevel.data.request;

import com.renvetro.mobile.framework.network.base.BaseResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GWMultiCurrencyAccountEligibilityResponse extends BaseResponse {
  @Expose
  @SerializedName("multiCurrencyAccountEligibility")
  private List<MultiCurrencyAccountEligibility> multiCurrencyAccountEligibility;

  public List<MultiCurrencyAccountEligibility> getMultiCurrencyAccountEligibility() {
    return this.multiCurrencyAccountEligibility;
  }
}
