package com.zennotor.vcc.android.helpers;

/**
 * The transport security settings of the LiveBank configuration (trust-all certificates, TLS 1.2
 * only, SSL pinning), set once when the core module is built.
 */
public final class SecurityHelper {
    private static boolean allowTrustAllCerts;
    private static boolean forceTls12;
    private static boolean sslPinning;

    private SecurityHelper() {
    }

    public static void setAllowTrustAllCerts(boolean allow) {
        allowTrustAllCerts = allow;
    }

    public static void setForceTls12(boolean force) {
        forceTls12 = force;
    }

    public static void setSslPinning(boolean enabled) {
        sslPinning = enabled;
    }
}
