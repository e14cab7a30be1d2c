/*
 * Settings request whose constructors forward to ApiRequest. The nested RequestParam takes all
 * three card filters at construction and has no setters, so its values cannot change afterwards.
 */
package com.renvetro.mobile.pt3.starter.dashboard.data.model;

import com.renvetro.mobile.framework.network.base.ApiRequest;

public class CMSettingRequest extends ApiRequest {

    public CMSettingRequest(String moduleName, String screenName, String apiUri) {
        super(moduleName, screenName, apiUri);
    }

    public CMSettingRequest(String moduleName, String screenName, String apiUri, Object queryParam) {
        super(moduleName, screenName, apiUri, queryParam);
    }

    public static class RequestParam {
        private String cardFunctionsRequiredFlag;
        private String cardType;
        private String cardStatus;

        /**
         * Stores the arguments as given, including nulls. The order is flag, card type, then card
         * status, all Strings, so swapping two arguments still compiles.
         */
        public RequestParam(String cardFunctionsRequiredFlag, String cardType, String cardStatus) {
            this.cardFunctionsRequiredFlag = cardFunctionsRequiredFlag;
            this.cardType = cardType;
            this.cardStatus = cardStatus;
        }
    }
}
