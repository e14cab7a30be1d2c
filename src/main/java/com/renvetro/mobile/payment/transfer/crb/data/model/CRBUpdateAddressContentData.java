/*
 * Carries the labels, headers, error texts and accessibility texts for an address update screen,
 * mapped from JSON by Gson through the serialized names on each field. Every getter except the two
 * accessibility ones replaces a null or empty value with a shared default string, so screens
 * reading them never get null. Setters store values unchanged, and the fallback is applied only at
 * read time.
 */
package com.renvetro.mobile.payment.transfer.crb.data.model;

import constants.PaymentConstants;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CRBUpdateAddressContentData {

    @SerializedName("A11y_CRB_Contact_105_Back")
    private String a11yBack;
    @SerializedName("A11y_CRB_Contact_105_Next")
    private String a11yNext;
    @Expose
    @SerializedName("Lbl_CRB_Contact_105_Address_Inline_Error")
    private String addressInlineError;
    @Expose
    @SerializedName("Lbl_CRB_Contact_105_AddressLine")
    private String addressLine;
    @Expose
    @SerializedName("Lbl_CRB_Contact_105_Cancel")
    private String cancel;
    @Expose
    @SerializedName("Lbl_CRB_Contact_105_City_Inline_Error")
    private String cityInlineError;
    @Expose
    @SerializedName("Lbl_CRB_Contact_105_City_Town")
    private String cityTown;
    @Expose
    @SerializedName("Lbl_CRB_Contact_105_Country_Region")
    private String country;
    @Expose
    @SerializedName("Hdr_CRB_Contact_105_CurrAdd")
    private String currentAddress;
    @Expose
    @SerializedName("Hdr_CRB_Contact_105_Enter_Payee_Address")
    private String enterPayeeAddress;
    @Expose
    @SerializedName("Txt_CRB_Contact_105_Mandatory_Disclaimer")
    private String mandatoryDisclaimer;
    @Expose
    @SerializedName("Lbl_CRB_Contact_105_Proceed")
    private String proceed;
    @Expose
    @SerializedName("Hdr_CRB_Contact_105_Update_Recipient")
    private String updateRecipient;

    /**
     * These two getters apply no fallback and return null when the JSON lacked the key.
     */
    public String getA11yBack() {
        return a11yBack;
    }

    public String getA11yNext() {
        return a11yNext;
    }

    /**
     * Empty counts as missing: both null and "" return
     * PaymentConstants.DefaultStrings.DEFAULT_STRING.
     */
    public String getAddressInlineError() {
        return (addressInlineError == null || addressInlineError.isEmpty()) ? PaymentConstants.DefaultStrings.DEFAULT_STRING : addressInlineError;
    }

    public String getAddressLine() {
        return (addressLine == null || addressLine.isEmpty()) ? PaymentConstants.DefaultStrings.DEFAULT_STRING : addressLine;
    }

    public String getCancel() {
        return (cancel == null || cancel.isEmpty()) ? PaymentConstants.DefaultStrings.DEFAULT_STRING : cancel;
    }

    public String getCityInlineError() {
        return (cityInlineError == null || cityInlineError.isEmpty()) ? PaymentConstants.DefaultStrings.DEFAULT_STRING : cityInlineError;
    }

    public String getCityTown() {
        return (cityTown == null || cityTown.isEmpty()) ? PaymentConstants.DefaultStrings.DEFAULT_STRING : cityTown;
    }

    public String getCountry() {
        return (country == null || country.isEmpty()) ? PaymentConstants.DefaultStrings.DEFAULT_STRING : country;
    }

    /**
     * Same null-or-empty fallback as the other label getters.
     */
    public String getCurrentAddress() {

        return (currentAddress == null || currentAddress.isEmpty()) ? PaymentConstants.DefaultStrings.DEFAULT_STRING : currentAddress;
    }

    public String getEnterPayeeAddress() {
        return (enterPayeeAddress == null || enterPayeeAddress.isEmpty()) ? PaymentConstants.DefaultStrings.DEFAULT_STRING : enterPayeeAddress;
    }

    public String getMandatoryDisclaimer() {
        return (mandatoryDisclaimer == null || mandatoryDisclaimer.isEmpty()) ? PaymentConstants.DefaultStrings.DEFAULT_STRING : mandatoryDisclaimer;
    }

    public String getProceed() {

        return (proceed == null || proceed.isEmpty()) ? PaymentConstants.DefaultStrings.DEFAULT_STRING : proceed;
    }

    public String getUpdateRecipient() {
        return (updateRecipient == null || updateRecipient.isEmpty()) ? PaymentConstants.DefaultStrings.DEFAULT_STRING : updateRecipient;
    }

    /**
     * Setters do no checking; setting "" on a field with a fallback makes its getter return the
     * default string instead.
     */
    public void setA11yBack(String a11yBack) {
        this.a11yBack = a11yBack;
    }

    public void setA11yNext(String a11yNext) {
        this.a11yNext = a11yNext;
    }

    /**
     * A null stored here is still read back as the default string.
     */
    public void setAddressInlineError(String addressInlineError) {
        this.addressInlineError = addressInlineError;
    }

    public void setAddressLine(String addressLine) {
        this.addressLine = addressLine;
    }

    public void setCancel(String cancel) {
        this.cancel = cancel;
    }

    public void setCityInlineError(String cityInlineError) {
        this.cityInlineError = cityInlineError;
    }

    public void setCityTown(String cityTown) {
        this.cityTown = cityTown;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCurrentAddress(String currentAddress) {
        this.currentAddress = currentAddress;
    }

    public void setEnterPayeeAddress(String enterPayeeAddress) {
        this.enterPayeeAddress = enterPayeeAddress;
    }

    public void setMandatoryDisclaimer(String mandatoryDisclaimer) {
        this.mandatoryDisclaimer = mandatoryDisclaimer;
    }

    public void setProceed(String proceed) {
        this.proceed = proceed;
    }

    /**
     * Last setter; like the others it overwrites the stored value with no validation.
     */
    public void setUpdateRecipient(String updateRecipient) {
        this.updateRecipient = updateRecipient;
    }
}
