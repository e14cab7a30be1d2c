/*
 * Answers a policy redirect with a RedirectResponseType and an optional JSON object of additional
 * parameters. The create factory passes only the response type to FieldElementHolder. The
 * parameter override is never given to the factory, so it has to be attached separately.
 */
package com.ts.mobile.sdk;

import org.json.JSONObject;

import tm.FieldElementHolder;

/**
 * Response to a request to redirect. You may return this from {@link UIHandler#handlePolicyRedirect}.
 */

public abstract class RedirectInput {

public static String __tarsusInterfaceName = "RedirectInput";

    private RedirectResponseType mRedirectResponse;
    private JSONObject mAdditionalParametersOverride;


    public static RedirectInput create(RedirectResponseType redirectResponse) {
        return FieldElementHolder.create(redirectResponse);
    }

    public JSONObject getAdditionalParametersOverride() {
        return mAdditionalParametersOverride;
    }

    /**
	 * Response - the data from the authorisation completion
	 */

    public RedirectResponseType getRedirectResponse() {
        return mRedirectResponse;
    }


    /**
     * This setter is public, unlike the QR and security-answer setters, so a caller may attach or
     * replace the override after create has returned.
     */
    public void setAdditionalParametersOverride(JSONObject additionalParametersOverride) {
        this.mAdditionalParametersOverride = additionalParametersOverride;
    }
    public void setRedirectResponse(RedirectResponseType redirectResponse) {
        this.mRedirectResponse = redirectResponse;
    }
}
