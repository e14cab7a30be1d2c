/*
 * Exposes an SDK AuthenticationError through the domain ObdeVikError API. Each override hands back
 * the matching part of the wrapped error, and the only translation is the error code, which the
 * private toErrorCode extension converts. The wrapped error stays public as authenticationError,
 * so code that needs SDK-only detail can still reach it.
 */
package com.renvetro.mpe.capability.secure.identity.data.entity.errors

import com.renvetro.mpe.capability.secure.identity.domain.models.errors.ObdeVikError
import com.renvetro.mpe.capability.secure.identity.domain.models.errors.ObdeVikErrorCode
import com.ts.mobile.sdk.AuthenticationError
import com.ts.mobile.sdk.AuthenticationErrorCode
import org.json.JSONObject

/**
 * Adapts the SDK's AuthenticationError to ObdeVikError. Every member reads the wrapped
 * error on each access, so nothing is cached here.
 */
internal class ObdeVikErrorImpl(val authenticationError: AuthenticationError) :
    ObdeVikError() {

    /**
     * Null whenever the SDK error has no message. No fallback text is built here.
     */
    override val message: String?
        get() = authenticationError.message

    /**
     * Passes the SDK error's cause through unchanged, including null.
     */
    override val cause: Throwable?
        get() = authenticationError.cause

    /**
     * Returns the JSONObject from the SDK error's data property as is. No keys are added, removed
     * or renamed.
     */
    override fun toJson(): JSONObject {
        return authenticationError.data
    }

    /**
     * Converted on every call, e.g. AuthenticationErrorCode.UserCanceled comes back as
     * ObdeVikErrorCode.UserCanceled.
     */
    override fun getErrorCode(): ObdeVikErrorCode {
        return authenticationError.errorCode.toErrorCode()
    }

    /**
     * Reads the same source as message, so both return the same text. There is no separate
     * description field.
     */
    override fun getDescription(): String? {
        return authenticationError.message
    }

    /**
     * Maps codes one-to-one by name. There is no else branch, so a code added to
     * AuthenticationErrorCode stops compilation instead of silently falling through. A new code
     * needs a matching ObdeVikErrorCode entry and a branch here.
     */
    private fun AuthenticationErrorCode.toErrorCode(): ObdeVikErrorCode = when (this) {
        AuthenticationErrorCode.Internal -> ObdeVikErrorCode.Internal
        AuthenticationErrorCode.InvalidInput -> ObdeVikErrorCode.InvalidInput
        AuthenticationErrorCode.AuthenticatorLocked -> ObdeVikErrorCode.AuthenticatorLocked
        AuthenticationErrorCode.AllAuthenticatorsLocked -> ObdeVikErrorCode.AllAuthenticatorsLocked
        AuthenticationErrorCode.NoRegisteredAuthenticator -> ObdeVikErrorCode.NoRegisteredAuthenticator
        AuthenticationErrorCode.RegisteredSecretAlreadyInHistory -> ObdeVikErrorCode.RegisteredSecretAlreadyInHistory
        AuthenticationErrorCode.Communication -> ObdeVikErrorCode.Communication
        AuthenticationErrorCode.UserCanceled -> ObdeVikErrorCode.UserCanceled
        AuthenticationErrorCode.AppImplementation -> ObdeVikErrorCode.AppImplementation
        AuthenticationErrorCode.PolicyRejection -> ObdeVikErrorCode.PolicyRejection
        AuthenticationErrorCode.AuthenticatorInvalidated -> ObdeVikErrorCode.AuthenticatorInvalidated
        AuthenticationErrorCode.ControlFlowExpired -> ObdeVikErrorCode.ControlFlowExpired
        AuthenticationErrorCode.SessionRequired -> ObdeVikErrorCode.SessionRequired
        AuthenticationErrorCode.AuthenticatorError -> ObdeVikErrorCode.AuthenticatorError
        AuthenticationErrorCode.ApprovalWrongState -> ObdeVikErrorCode.ApprovalWrongState
        AuthenticationErrorCode.TotpNotProvisioned -> ObdeVikErrorCode.TotpNotProvisioned
        AuthenticationErrorCode.AuthenticatorExternalConfigError -> ObdeVikErrorCode.AuthenticatorExternalConfigError
        AuthenticationErrorCode.InvalidDeviceBinding -> ObdeVikErrorCode.InvalidDeviceBinding
        AuthenticationErrorCode.InvalidIdToken -> ObdeVikErrorCode.InvalidIdToken
        AuthenticationErrorCode.DeviceNotFound -> ObdeVikErrorCode.DeviceNotFound
        AuthenticationErrorCode.ApprovalDenied -> ObdeVikErrorCode.ApprovalDenied
        AuthenticationErrorCode.ApprovalExpired -> ObdeVikErrorCode.ApprovalExpired
        // Kept as its own code rather than folded into Internal, so callers can branch on it
        // separately.
        AuthenticationErrorCode.ApplicationGeneratedRecoverableError -> ObdeVikErrorCode.ApplicationGeneratedRecoverableError
        AuthenticationErrorCode.UserNotFound -> ObdeVikErrorCode.UserNotFound
    }

}
