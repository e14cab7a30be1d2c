// Stand-in for the Transmit Security mobile SDK's Consts (com.ts.mobile.sdkhost; no registry serves the SDK). Called members only:
// the internal error sub-codes a host reports under "internal_error". The SDK's own numbers are not available; these are
// distinct placeholders (GUESS).
package com.ts.mobile.sdkhost;

public final class Consts {

    public static final int InternalErrorBiometricKeyStoreError = 1;
    public static final int InternalErrorBiometricInvalidated = 2;
    public static final int InternalErrorWrongBiometric = 3;
    public static final int InternalErrorBiometricOsLockPermanent = 4;
    public static final int InternalErrorBiometricOsLockTemporary = 5;
    public static final int InternalErrorBiometricNotConfigured = 6;

    private Consts() {
    }
}
