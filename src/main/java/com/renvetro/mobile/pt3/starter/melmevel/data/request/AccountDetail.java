/*
 * Holds one account as Gson reads it from JSON, with each field bound to the key named in its
 * @SerializedName. The same class appears in the eligibility and enrollment replies and in the
 * account selection screen.
 */
package com.renvetro.mobile.pt3.starter.melmevel.data.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Serializable so that GWAccountSelectionData can write a whole list of these in one
 * Parcel.writeSerializable call. Every element of the list must therefore be of this type or of
 * another Serializable type.
 */
public class AccountDetail implements Serializable {
  @Expose
  @SerializedName("accountBalance")
  private double accountBalance;
  @Expose
  @SerializedName("accountId")
  private String accountId;
  @Expose
  @SerializedName("accountType")
  private String accountType;
  @Expose
  @SerializedName("currencyCode")
  private String currencyCode;
  @Expose
  @SerializedName("displayAccountNumber")
  private String displayAccountNumber;
  @Expose
  @SerializedName("enrollmentStatusFlag")
  private boolean enrollmentStatusFlag;
  @Expose
  @SerializedName("newAccountOpenedFlag")
  private boolean newAccountOpenedFlag;
  @Expose
  @SerializedName("primaryAccountFlag")
  private boolean primaryAccountFlag;

  /**
   * Raw double balance; GWAccountSelectionFragment.formatBalance turns it into display text using
   * a decimal count per currency.
   */
  public double getAccountBalance() {
    return accountBalance;
  }

  public String getAccountId() {
    return accountId;
  }

  public String getCurrencyCode() {
    return currencyCode;
  }

  public String getDisplayAccountNumber() {
    return displayAccountNumber;
  }

  public boolean isEnrollmentStatusFlag() {
    return enrollmentStatusFlag;
  }

  public boolean isNewAccountOpenedFlag() {
    return newAccountOpenedFlag;
  }

  public boolean isPrimaryAccountFlag() {
    return primaryAccountFlag;
  }

}
