/*
 * Offers data shaped as a tree: the top object holds one OfferListResponse, which holds four
 * lists, one per offer kind. GenericOffer and CustomerSegmentChangeOffer carry the data.
 * EasyPaymentPlanOffer and LoanOverPhoneOffer declare no fields, so their lists can only tell how
 * many entries exist. GenericOffer links to account details and to key/value UserFields. Every
 * level may be null until set, so readers must check each step.
 */
package com.renvetro.mobile.pt3.starter.dashboard.data.model;

import java.util.List;

public class CMOffersResponse {
    private OfferListResponse offerListResponse;

    public OfferListResponse getOfferListResponse() {
        return offerListResponse;
    }

    public void setOfferListResponse(OfferListResponse offerListResponse) {
        this.offerListResponse = offerListResponse;
    }



    /**
     * Account and card ids for an offer, a second copy beside the ids held directly on
     * GenericOffer; nothing here keeps the two in step.
     */
    public static class CustomerAccountDetails {

        private String accountId;
        private String cardId;

        public String getAccountId() {
            return accountId;
        }

        public String getCardId() {
            return cardId;
        }

    }

    /**
     * All values are Strings, including offerPriority and targetTrbDifferenceAmount, so ordering
     * or comparing them as numbers needs parsing first; for example "10" sorts before "9" as text.
     */
    public static class CustomerSegmentChangeOffer {

        private String campaignId;
        private String currentCustomerSegment;
        private String offerPriority;
        private String segmentChangeOfferCode;
        private String targetTrbDifferenceAmount;
        private String waveId;

        public String getCampaignId() {
            return campaignId;
        }

        public String getCurrentCustomerSegment() {
            return currentCustomerSegment;
        }

        public String getOfferPriority() {
            return offerPriority;
        }

        public String getSegmentChangeOfferCode() {
            return segmentChangeOfferCode;
        }

        public String getTargetTrbDifferenceAmount() {
            return targetTrbDifferenceAmount;
        }

        public String getWaveId() {
            return waveId;
        }

    }

    /**
     * No fields: entries in its list carry no data beyond their presence.
     */
    public static class EasyPaymentPlanOffer {
    }

    /**
     * One offer row with ids, display numbers, status, expiry and product details as Strings, plus
     * optional nested account details and a list of extra key/value fields.
     */
    public static class GenericOffer {

        private String accountId;
        private String campaignId;
        private String cardId;
        /**
         * May hold the same accountId and cardId as the fields above; the class does not reconcile
         * them.
         */
        private CMOffersResponse.CustomerAccountDetails customerAccountDetails;
        private String displayAccountNumber;
        private String displayCardNumber;
        private String latestOfferStatus;
        /**
         * Kept as text, with no date parsing done here.
         */
        private String offerExpiryDate;
        private String offerPriority;
        private String productCode;
        private String productDescription;
        /**
         * Extra attributes as key/value pairs. Keys are not checked for duplicates, so when a key
         * repeats, which match wins depends on the reader.
         */
        private List<CMOffersResponse.UserFields> userFields;
        private String waveId;

        public String getAccountId() {
            return accountId;
        }

        public String getCampaignId() {
            return campaignId;
        }

        public String getCardId() {
            return cardId;
        }

        public CMOffersResponse.CustomerAccountDetails getCustomerAccountDetails() {
            return customerAccountDetails;
        }

        public String getDisplayAccountNumber() {
            return displayAccountNumber;
        }

        public String getDisplayCardNumber() {
            return displayCardNumber;
        }

        public String getLatestOfferStatus() {
            return latestOfferStatus;
        }

        public String getOfferExpiryDate() {
            return offerExpiryDate;
        }

        public String getOfferPriority() {
            return offerPriority;
        }

        public String getProductCode() {
            return productCode;
        }

        public String getProductDescription() {
            return productDescription;
        }

        public List<CMOffersResponse.UserFields> getUserFields() {
            return userFields;
        }

        public String getWaveId() {
            return waveId;
        }

    }

    /**
     * Has no fields, like EasyPaymentPlanOffer.
     */
    public static class LoanOverPhoneOffer {
    }

    /**
     * Holds one list per offer kind. Setters keep the caller's list reference and getters return
     * that same list, so a change made through either side is seen by both.
     */
    public static class OfferListResponse {
        public List<GenericOffer> getGenericOffer() {
            return genericOffer;
        }

        private List<CustomerSegmentChangeOffer> customerSegmentChangeOffer;
        private List<LoanOverPhoneOffer> loanOverPhoneOffer;
        private List<EasyPaymentPlanOffer> easyPaymentPlanOffer;
        private List<GenericOffer> genericOffer;

        public List<CustomerSegmentChangeOffer> getCustomerSegmentChangeOffer() {
            return customerSegmentChangeOffer;
        }

        public List<LoanOverPhoneOffer> getLoanOverPhoneOffer() {
            return loanOverPhoneOffer;
        }

        public void setCustomerSegmentChangeOffer(List<CustomerSegmentChangeOffer> customerSegmentChangeOffer) {
            this.customerSegmentChangeOffer = customerSegmentChangeOffer;
        }

        public void setEasyPaymentPlanOffer(List<EasyPaymentPlanOffer> easyPaymentPlanOffer) {
            this.easyPaymentPlanOffer = easyPaymentPlanOffer;
        }

        public void setGenericOffer(List<GenericOffer> genericOffer) {
            this.genericOffer = genericOffer;
        }

        public void setLoanOverPhoneOffer(List<LoanOverPhoneOffer> loanOverPhoneOffer) {
            this.loanOverPhoneOffer = loanOverPhoneOffer;
        }

    }

    /**
     * A single key/value pair; both parts are Strings and either may be null.
     */
    public static class UserFields {

        private String userFieldsKey;
        private String userFieldsValue;

        public String getUserFieldsKey() {
            return userFieldsKey;
        }

        public String getUserFieldsValue() {
            return userFieldsValue;
        }

    }
}
