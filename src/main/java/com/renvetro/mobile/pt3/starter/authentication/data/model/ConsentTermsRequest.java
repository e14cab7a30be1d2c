/*
 * Builds a consent request that accepts the online banking terms. The factory fixes the consent
 * flag to true, the consent type and version 2.0, and takes the control flow id from the caller.
 * The PLD path differs from the normal one only in the screen name; module and REST path are the
 * same.
 */
package com.renvetro.mobile.pt3.starter.authentication.data.model;

import com.renvetro.mobile.framework.network.base.ApiRequest;
import com.google.gson.annotations.SerializedName;

public class ConsentTermsRequest extends ApiRequest {

    /**
     * Static constants are not serialized by Gson; only the four instance fields below form the
     * body.
     */
    private static final Boolean CONSENT_FLAG = true;

    private static final String CONSENT_TYPE = "ONLINE_BANKING_TandC";

    private static final String MODULE_NAME = "NGALogin";

    public static final String SCREEN_NAME = "customerAgreement";

    public static final String VERSION = "2.0";

    @SerializedName("consentFlag")
    private Boolean mConsentFlag;

    @SerializedName("consentType")
    private String mConsentType;

    @SerializedName("controlFlowId")
    private String mControlFlowId;

    @SerializedName("version")
    private String version;

    /**
     * Leaves all four body fields null; createConsentRequest is the path that fills them.
     */
    public ConsentTermsRequest() {
        super(MODULE_NAME, SCREEN_NAME,
                "/GMP/REST/globalMobile/api/uris.jws/v1/prelogin/customerAgreement");
    }

    private ConsentTermsRequest(String moduleName, String screenName, String restApiUrl) {
        super(moduleName, screenName, restApiUrl);
    }

    public static ConsentTermsRequest createConsentRequest(String pControlFlowId, boolean isPld) {
        String moduleName = MODULE_NAME;
        String screenName = SCREEN_NAME;

        if (isPld) {
            moduleName = MODULE_NAME;
            screenName = "PLDCustomerAgreement";
        }

        // Example: createConsentRequest("id", true) yields screen PLDCustomerAgreement,
        // consentFlag true, consentType ONLINE_BANKING_TandC and version 2.0.
        final ConsentTermsRequest consentTermsRequest = (isPld) ?
                new ConsentTermsRequest(moduleName, screenName, "/GMP/REST/globalMobile/api/uris.jws/v1/prelogin/customerAgreement") :
                new ConsentTermsRequest();

        consentTermsRequest.mConsentFlag = CONSENT_FLAG;
        consentTermsRequest.mConsentType = CONSENT_TYPE;
        consentTermsRequest.mControlFlowId = pControlFlowId;
        consentTermsRequest.version = VERSION;
        return consentTermsRequest;
    }

}
