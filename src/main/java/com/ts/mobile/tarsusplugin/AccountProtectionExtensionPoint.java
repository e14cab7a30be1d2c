package com.ts.mobile.tarsusplugin;

import com.ts.mobile.sdk.AuthenticationError;

import promise.Promise;

/**
 * Extension Point interface for account protection
 */
public interface AccountProtectionExtensionPoint extends ExtensionPointInterface {

    /**
     * As an interface constant this name is implicitly final. Both methods report failure through
     * AuthenticationError on the returned promise.
     */
    public static final String __tarsusInterfaceName = "AccountProtectionExtensionPoint";

    /**
     * Get an action token
     */
    Promise<AcpActionTokenResult, AuthenticationError> getActionToken(String actionTokenType, String uiPrompt, String providerId);

    /**
     * Sets the authenticated user
     */
    Promise<Boolean, AuthenticationError> setAuthenticatedUser(String userId);
}
