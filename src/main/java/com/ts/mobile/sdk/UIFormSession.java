package com.ts.mobile.sdk;

import java.util.Map;

import org.json.JSONObject;

import promise.Promise;

/**
 * A session for a Custom Form element.
 */
public interface UIFormSession {
    /**
     * startSession receives the data passed to UIHandler.createFormSession. After acting on each
     * FormInput, the UI calls onContinue to proceed or onError to have the policy cancel the flow,
     * then endSession.
     */
    String __tarsusInterfaceName = "UIFormSession";

    /**
     *  Begin the form session. The parameters you receive contain the data that was passed to the mobile sdk when 
     *  {@link UIHandler#createFormSession} was invoked.
     * @param parameters Optional parameters to this operation.
     *                   These provide additional context to policy, and may not be understood by authenticators.
     * @param policyAction The policy action.
     */
    void startSession(Map<String, Object> parameters, PolicyAction policyAction);

    /**
     * End the form session.
     */
    void endSession();

    /**
     * Listen for {@link FormInput} generated according to the form actions
     */
    Promise<FormInput, Void> promiseFormInput();

    /**
     * Call after the UI has performed the actions given in {@link #promiseFormInput}.
     */
    void onContinue(JSONObject data);

    /**
     * Call when the form cannot continue or submit, and the policy should cancel the flow. The resulting promised control
     * request will cancel the flow.
     */
    void onError(JSONObject data);
}
