package com.ralvirio.mobile.domain_common.common.utils;

/**
 * Process-wide flags shared across modules. isPartnerAuthFlow is true while the partner-auth
 * (app link) screen is shown; requests made meanwhile mark themselves as partner-auth requests.
 */
public final class DomainCommonConfig {
    public static boolean isPartnerAuthFlow;

    private DomainCommonConfig() {
    }
}
