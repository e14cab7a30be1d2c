package com.ts.mobile.tarsusplugin;

import com.ts.mobile.sdk.AuthenticationError;

import org.json.JSONObject;

import promise.Promise;

/**
 * Extension Point interface for KYC Plugins
 */
public interface KycPluginExtensionPoint extends ExtensionPointInterface {

    /**
     * Interface constant, implicitly final. canHandleProvider returns a boxed Boolean, so unboxing
     * a null return would throw.
     */
    public static final String __tarsusInterfaceName = "KycPluginExtensionPoint";

    /**
     * Create a session
     */
    KycSession createSession(String providerId, JSONObject parameters);

    /**
     * Return true if this plugin can handle the given provider
     */
    Boolean canHandleProvider(String providerId);

    /**
     * Resume a session from continuation
     */
    Promise<KycDataCollectionResult, AuthenticationError> resumeFromContinuation(JSONObject data,
            JSONObject parameters);
}
