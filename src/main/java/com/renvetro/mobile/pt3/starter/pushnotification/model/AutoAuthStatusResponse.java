/*
 * Holds the reply that Gson builds from the auto-auth disable and eligibility check calls in
 * PNService, mapping each JSON key named in @SerializedName onto a field. Flag-style values arrive
 * either as strings or as wrapper Booleans, so callers compare the strings as text and must treat
 * a missing key as null rather than false.
 */
package com.renvetro.mobile.pt3.starter.pushnotification.model;

import com.google.gson.annotations.SerializedName;

public class AutoAuthStatusResponse
{
    @SerializedName("status")
    private String status;

    @SerializedName("isPNDuplicationError")
    private String isPNDuplicationError;

    @SerializedName("isPNEligible")
    private String isPNEligible;

    @SerializedName("isAAEligible")
    private String isAAEligible;

    @SerializedName("isAAReminder")
    private String isAAReminder;

    @SerializedName("isAutoAuthTokenRemoved")
    private String isAutoAuthTokenRemoved;

    @SerializedName("serverRandomExpiryTime")
    private String serverRandomExpiryTime;

    @SerializedName("isAAEnrollmentMatched")
    private String isAAEnrollmentMatched;

    /**
     * The JSON key dP_eligible differs from the field name; Gson reads only the annotation value,
     * so that value must match the reply's spelling exactly.
     */
    @SerializedName("dP_eligible")
    private String dpEligible;

    @SerializedName("errorCode")
    private String errorCode;

    @SerializedName("offersEligible")
    private Boolean offersEligible;

    @SerializedName("isPaymentsEligible")
    private Boolean isPaymentsEligible;

    /**
     * An Integer stays null when the key is missing, so unboxing it without a null check throws
     * NullPointerException.
     */
    @SerializedName("authenticationStatus")
    private Integer authenticationStatus;

    @SerializedName("inactiveAccountsCustomer")
    private Boolean inactiveAccountsCustomer;
    @SerializedName("isPushNotificationEligible")
    private Boolean isPushNotificationEligible;

    @SerializedName("isAccountSuppressed")
    private Boolean isAccountSuppressed;

    @SerializedName("isCardOnlyAcc")
    private Boolean isCardOnlyAcc;

    @SerializedName("isReadyCreditApplicable")
    private Boolean isReadyCreditApplicable;

    @SerializedName("isRewardEligible")
    private Boolean isRewardEligible;

    /**
     * Only four of the string flags have getters here; the other fields are filled during parsing
     * but no getter in this class returns them.
     */
    public String getIsAAEnrollmentMatched() {
        return isAAEnrollmentMatched;
    }


   public String getIsAAReminder() {
        return isAAReminder;
   }

    public String getIsAutoAuthTokenRemoved() {
        return isAutoAuthTokenRemoved;
    }

    public String getIsPNDuplicationError() {
        return isPNDuplicationError;
    }
}
