package com.ts.mobile.tarsusplugin;

import com.ts.mobile.sdk.AuthenticationError;
import com.ts.mobile.sdk.PolicyAction;

import java.util.Map;

import org.json.JSONObject;

import promise.Promise;

/**
 * Session with an identity provider
 */
public interface IdpAuthSession {

    /**
     * Interface constant, implicitly final. Per the method docs, startSession comes first and
     * endSession cleans up when done.
     */
    public static final String __tarsusInterfaceName = "IdpAuthSession";

    /**
     * Call this to initialize the session
     */
    void startSession(String url, JSONObject params, PolicyAction policyAction,
            Map<String, Object> context);

    /**
     * Call this when done to clean up the session
     */
    void endSession();

    /**
     * Call the IdP and return the results
     */
    Promise<IdpInvocationResult, AuthenticationError> invokeIdp();

    /**
     * Serialize the session state so that it can be restored later
     */
    JSONObject serializeContinuationData();
}
