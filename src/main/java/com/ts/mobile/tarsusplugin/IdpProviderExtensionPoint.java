package com.ts.mobile.tarsusplugin;

import com.ts.mobile.sdk.AuthenticationError;

import org.json.JSONObject;

import promise.Promise;

/**
 * Extension Point interface for identity provider plugins
 */
public interface IdpProviderExtensionPoint extends ExtensionPointInterface {

    /**
     * Interface constant, implicitly final. canHandleIdp returns a boxed Boolean, so unboxing a
     * null return would throw.
     */
    public static final String __tarsusInterfaceName = "IdpProviderExtensionPoint";

    /**
     * Returns true if the provider can handle this IdP
     */
    Boolean canHandleIdp(String idpUrl);

    /**
     * Return a new session for the given IdP
     */
    IdpAuthSession createIdpAuthSession(String idpUrl);

    /**
     * Resume operations from stored continuation data.
     */
    Promise<IdpInvocationResult, AuthenticationError> resumeFromContinuation(JSONObject data,
            JSONObject parameters);
}
