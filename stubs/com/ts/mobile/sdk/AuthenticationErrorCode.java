// Stand-in for the Transmit SDK's AuthenticationErrorCode (no registry serves the SDK): the kinds
// of failure an SDK operation reports.
package com.ts.mobile.sdk;

public enum AuthenticationErrorCode {
    Internal,
    InvalidInput,
    AuthenticatorLocked,
    AllAuthenticatorsLocked,
    NoRegisteredAuthenticator,
    RegisteredSecretAlreadyInHistory,
    Communication,
    UserCanceled,
    AppImplementation,
    PolicyRejection,
    AuthenticatorInvalidated,
    ControlFlowExpired,
    SessionRequired,
    AuthenticatorError,
    ApprovalWrongState,
    TotpNotProvisioned,
    AuthenticatorExternalConfigError,
    InvalidDeviceBinding,
    InvalidIdToken,
    DeviceNotFound,
    ApprovalDenied,
    ApprovalExpired,
    ApplicationGeneratedRecoverableError,
    UserNotFound
}
