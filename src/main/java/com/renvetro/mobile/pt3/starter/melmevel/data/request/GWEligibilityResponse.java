/*
 * Gson model for the eligibility reply, extending BaseResponse. It carries the card id, display
 * card number and enrollment status, the linked accounts as AccountDetail items, a list of
 * CurrencyDetail code and name pairs, and two status strings. GWService.getGWAccountEligibility
 * returns it wrapped in ApiResponseWrapperAlt, and MultiCurrencyAccountEligibility extends it to
 * reuse every field for each entry of a list.
 */
package com.renvetro.mobile.pt3.starter.melmevel.data.request;

import com.renvetro.mobile.framework.network.base.BaseResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GWEligibilityResponse extends BaseResponse {
  @Expose
  @SerializedName("accountDetails")
  private List<AccountDetail> accountDetails;
  @Expose
  @SerializedName("cardEnrollmentStatus")
  private String cardEnrollmentStatus;
  @Expose
  @SerializedName("cardId")
  private String cardId;
  @Expose
  @SerializedName("currencyDetails")
  private List<CurrencyDetail> currencyDetails;
  @Expose
  @SerializedName("displayCardNumber")
  private String displayCardNumber;
  /**
   * Kept as a String, not a boolean, so callers compare text values instead of testing a flag.
   */
  @Expose
  @SerializedName("eligibleForCurrencyAddition")
  private String eligibleForCurrencyAddition;

  public List<AccountDetail> getAccountDetails() {
    return this.accountDetails;
  }

  public String getCardEnrollmentStatus() {
    return this.cardEnrollmentStatus;
  }

  public List<CurrencyDetail> getCurrencyDetails() {
    return this.currencyDetails;
  }

  public String getEligibleForCurrencyAddition() {
    return this.eligibleForCurrencyAddition;
  }

  public String getCardId() {
    return this.cardId;
  }

  /** Whether currencies can still be added, for example "ELIGIBLE_TO_ADD_NEW_CURRENCY". */
  @Expose
  @SerializedName("eligibilityStatus")
  private String eligibilityStatus;

  public String getEligibilityStatus() {
    return this.eligibilityStatus;
  }

  /**
   * One currencyDetails array element, holding a currency code and its name as two strings.
   */
  public static class CurrencyDetail {
    @Expose
    @SerializedName("currencyCode")
    private String currencyCode;
    @Expose
    @SerializedName("currencyName")
    private String currencyName;

    public String getCurrencyCode() {
      return this.currencyCode;
    }

    public String getCurrencyName() {
      return this.currencyName;
    }
  }
}
