/*
 * Card settings as a list of SettingsCardModel entries. Each card holds its ids, names, flags and
 * display values as Strings, a list of allowed card functions, and a nullable Boolean for
 * contactless enrolment. Only the card holder type can be changed after the object is filled.
 */
package com.renvetro.mobile.pt3.starter.dashboard.data.model;

import java.util.List;

public class CMSettingsResponse {
    private List<SettingsCardModel> cardDetails;

    public List<SettingsCardModel> getCardDetails() {
        return cardDetails;
    }



    /**
     * Wraps one function name as a String, so checking whether a card allows a function means
     * comparing text across the list.
     */
    public static class CardFunctionItem {

        private String cardFunction;

        public String getCardFunction() {
            return cardFunction;
        }

    }

    public static class SettingsCardModel {

        /**
         * May be null when never assigned, which is a different state from an empty list.
         */
        private List<CMSettingsResponse.CardFunctionItem> cardFunctionsAllowed;
        private String cardHolderType;
        private String cardId;
        private String cardIssueReason;
        private String displayCardNumber;
        private String embossName;
        private String localCardActivationIndicator;
        private String logo;
        private String lostStolenReplacedFlag;
        private String organization;
        private String productName;
        private String subCardType;
        /**
         * Boxed Boolean with three states: true, false, and null when unset. Unboxing null, as in
         * if (card.isContactlessPaymentEnrolledFlag()), throws NullPointerException.
         */
        private Boolean contactlessPaymentEnrolledFlag;

        public List<CMSettingsResponse.CardFunctionItem> getCardFunctionsAllowed() {
            return cardFunctionsAllowed;
        }

        public String getCardHolderType() {
            return cardHolderType;
        }

        public String getCardId() {
            return cardId;
        }

        public String getCardIssueReason() {
            return cardIssueReason;
        }

        public String getDisplayCardNumber() {
            return displayCardNumber;
        }

        public String getEmbossName() {
            return embossName;
        }

        public String getLocalCardActivationIndicator() {
            return localCardActivationIndicator;
        }

        public String getLogo() {
            return logo;
        }

        public String getLostStolenReplacedFlag() {
            return lostStolenReplacedFlag;
        }

        public String getOrganization() {
            return organization;
        }

        public String getProductName() {
            return productName;
        }

        public String getSubCardType() {
            return subCardType;
        }

        /**
         * Named like a boolean getter but returns the boxed value, which may be null.
         */
        public Boolean isContactlessPaymentEnrolledFlag() {
            return contactlessPaymentEnrolledFlag;
        }

        /**
         * The only setter on a card, so this is the one field that can be rewritten after the
         * object is built.
         */
        public void setCardHolderType(String cardHolderType) {
            this.cardHolderType = cardHolderType;
        }

    }
}
