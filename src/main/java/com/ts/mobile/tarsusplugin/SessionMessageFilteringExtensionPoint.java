package com.ts.mobile.tarsusplugin;

import com.ts.mobile.sdk.AuthenticationError;

import promise.Promise;

/**
 * Extension Point interface allowing plugins to filter messages sent to the server
 */
public interface SessionMessageFilteringExtensionPoint extends ExtensionPointInterface {

    /**
     * Interface constant, implicitly final. filterMessage resolves to a boxed Boolean or rejects
     * with AuthenticationError.
     */
    public static final String __tarsusInterfaceName = "SessionMessageFilteringExtensionPoint";

    /**
     * Filter a message to be sent to the server
     */
    Promise<Boolean, AuthenticationError> filterMessage(PluginSessionInfo sessionInfo,
            FilteredSessionExchangeRequest filteredRequest);
}
