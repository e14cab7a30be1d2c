/*
 * Holds consent results as a wrapper object containing a list of per-account Consent entries, each
 * pairing an account id with a flag. Readers go from response to wrapper to list, and any level
 * may be null if it was never assigned.
 */
package com.renvetro.mobile.pt3.starter.dashboard.data.model;

import java.util.List;

public class CMConsentResponse {
    private CMConsentResponse.RetrieveConsentOfferDetailsResponse retrieveConsentOfferDetailsResponse;

    public CMConsentResponse.RetrieveConsentOfferDetailsResponse getRetrieveConsentOfferDetailsResponse() {
        return retrieveConsentOfferDetailsResponse;
    }



    public static class Consent {

        private String accountId;
        private boolean consentRequiredFlag;

        public String getAccountId() {
            return accountId;
        }

        /**
         * Returns a primitive, so an unassigned flag reads false rather than null.
         */
        public boolean getConsentRequiredFlag() {
            return consentRequiredFlag;
        }

    }

    public static class RetrieveConsentOfferDetailsResponse {

        private List<CMConsentResponse.Consent> consent;

        public List<CMConsentResponse.Consent> getConsent() {
            return consent;
        }

    }
}
