/*
 * Lists the twenty-four error categories that an ObdeVikError reports through getErrorCode.
 */
package com.renvetro.mpe.capability.secure.identity.domain.models.errors

/**
 * Renaming a constant changes its name() result and reordering constants changes their ordinal()
 * values, so any code keyed on either would shift.
 */
enum class ObdeVikErrorCode {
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
