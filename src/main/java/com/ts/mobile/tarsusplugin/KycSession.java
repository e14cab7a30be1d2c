package com.ts.mobile.tarsusplugin;

import com.ts.mobile.sdk.AuthenticationError;
import com.ts.mobile.sdk.InputOrControlResponse;
import com.ts.mobile.sdk.PolicyAction;

import java.util.Map;

import org.json.JSONObject;

import promise.Promise;

/**
 * KYC session interface
 */
public interface KycSession {

    /**
     * Interface constant, implicitly final. Per the method docs, startSession opens the session
     * and endSession ends it. serializeContinuationData captures intermediate data in between.
     */
    public static final String __tarsusInterfaceName = "KycSession";

    /**
     * Start data collection session
     */
    void startSession(Map<String, Object> context, PolicyAction policyAction);

    /**
     * Collect KYC data
     */
    Promise<InputOrControlResponse<KycDataCollectionResult>, AuthenticationError> collectKycData(
            JSONObject credential);

    /**
     * Process KYC data
     */
    Promise<InputOrControlResponse<KycPollResult>, AuthenticationError> processing(
            JSONObject collectedData);

    /**
     * Capture intermediate KYC session data
     */
    JSONObject serializeContinuationData();

    /**
     * End data collection session
     */
    void endSession();
}
