/*
 * Holds a set of help and support rules: a client context signature, many feature switches and two
 * lists. Every member is readable only through getters. With no setters or constructor, the
 * switches stay false, and the signature and lists stay null, unless the object is filled from
 * outside. The list getters return the stored lists themselves, so changes made to them show in
 * this object.
 */
package com.renvetro.mobile.pt3.starter.help_support.data.model;

import java.util.List;

public class HelpRuleValidationResponse {
    /**
     * Kept as a plain String; nothing here checks or uses it.
     */
    private String clientContextSignature;
    /**
     * Every switch from here down is a primitive boolean, so an unset switch reads as false, the
     * same as one set to false.
     */
    private boolean authorizationCorner;
    private boolean backbuttonRequired;
    private boolean cashlessCardWithdrawal;
    private boolean eazyPayEnquirySupported;
    /**
     * These two fields start with capitals, and their getters are isFAQSupported and isFXRates.
     */
    private boolean FAQSupported;
    private boolean FXRates;
    private boolean getInTouchSupported;
    private boolean internationalCallDisabled;
    private boolean locateATMSupported;
    private boolean marketInsightSupported;
    private boolean mortgageCalculatorSupported;
    private boolean orderForeignCurrencyBanknoteSupported;
    private boolean propertyValuationSupported;
    private boolean rateOurAppSupported;
    private boolean shareYourFeedbackSupported;
    private boolean showNetworkingEvents;
    private boolean signFlag;
    private boolean travelInsuranceSupported;
    private boolean unReadMsgCountSupported;
    private boolean viewAllCategoriesSupported;
    /**
     * Its getter is named iseChatServiceSupported, with a lower-case e after "is".
     */
    private boolean eChatServiceSupported;
    /**
     * Segment names are Strings, but the rules below are untyped Objects, so callers must cast
     * each rule to the type they expect.
     */
    private List<String> bookAppointmentSegment;
    private List<Object> secureFieldValidationRules;

    public String getClientContextSignature() {
        return clientContextSignature;
    }

    public boolean isAuthorizationCorner() {
        return authorizationCorner;
    }

    public boolean isBackbuttonRequired() {
        return backbuttonRequired;
    }

    public boolean isCashlessCardWithdrawal() {
        return cashlessCardWithdrawal;
    }

    public boolean isEazyPayEnquirySupported() {
        return eazyPayEnquirySupported;
    }

    public boolean isFAQSupported() {
        return FAQSupported;
    }

    public boolean isFXRates() {
        return FXRates;
    }

    public boolean isGetInTouchSupported() {
        return getInTouchSupported;
    }

    public boolean isInternationalCallDisabled() {
        return internationalCallDisabled;
    }

    public boolean isLocateATMSupported() {
        return locateATMSupported;
    }

    public boolean isMarketInsightSupported() {
        return marketInsightSupported;
    }

    public boolean isMortgageCalculatorSupported() {
        return mortgageCalculatorSupported;
    }

    public boolean isOrderForeignCurrencyBanknoteSupported() {
        return orderForeignCurrencyBanknoteSupported;
    }

    public boolean isPropertyValuationSupported() {
        return propertyValuationSupported;
    }

    public boolean isRateOurAppSupported() {
        return rateOurAppSupported;
    }

    public boolean isShareYourFeedbackSupported() {
        return shareYourFeedbackSupported;
    }

    public boolean isShowNetworkingEvents() {
        return showNetworkingEvents;
    }

    public boolean isSignFlag() {
        return signFlag;
    }

    public boolean isTravelInsuranceSupported() {
        return travelInsuranceSupported;
    }

    public boolean isUnReadMsgCountSupported() {
        return unReadMsgCountSupported;
    }

    public boolean isViewAllCategoriesSupported() {
        return viewAllCategoriesSupported;
    }

    public boolean iseChatServiceSupported() {
        return eChatServiceSupported;
    }


    public List<String> getBookAppointmentSegment() {
        return bookAppointmentSegment;
    }

    /** The password/user-id validation rules of the "services" rule set, in their configured order. */
    public List<Object> getSecureFieldValidationRules() {
        return secureFieldValidationRules;
    }
}
