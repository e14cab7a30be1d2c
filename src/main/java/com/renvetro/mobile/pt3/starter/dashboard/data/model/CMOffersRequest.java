/*
 * Offers request whose constructors forward to ApiRequest. The nested RequestParam holds two
 * String settings, an account group and a multiple-offer flag, which are set separately.
 */
package com.renvetro.mobile.pt3.starter.dashboard.data.model;

import com.renvetro.mobile.framework.network.base.ApiRequest;

public class CMOffersRequest extends ApiRequest {

    public CMOffersRequest(String moduleName, String screenName, String apiUri) {
        super(moduleName, screenName, apiUri);
    }

    public CMOffersRequest(String moduleName, String screenName, String apiUri, Object queryParam) {
        super(moduleName, screenName, apiUri, queryParam);
    }

    public static class RequestParam {

        private String lopSupportedAccountGroup;
        /**
         * A String rather than a boolean, so the exact text sent is up to the caller.
         */
        private String multipleOfferSupportedFlag;

        public void setLopSupportedAccountGroup(String lopSupportedAccountGroup) {
            this.lopSupportedAccountGroup = lopSupportedAccountGroup;
        }

        public void setMultipleOfferSupportedFlag(String multipleOfferSupportedFlag) {
            this.multipleOfferSupportedFlag = multipleOfferSupportedFlag;
        }

    }
}
