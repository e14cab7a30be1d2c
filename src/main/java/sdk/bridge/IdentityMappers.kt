/*
 * Converts values between the SDK's authentication types and the app-side secure identity types,
 * mostly through one-to-one enum mappings that throw NoWhenBranchMatchedException on unlisted
 * constants. Errors, policy actions, authentication results and options are built around the SDK
 * object itself, and an error wrapped by toObdeVikError can be unwrapped back to an SDK error.
 * Several enum mappings come in inverse pairs, so a constant added on one side needs branches in
 * both directions. subscribeWithHandlers bridges a Single to two plain lambdas and disposes its
 * observer after the first terminal event.
 */
package sdk.bridge

import authenticator.SelectionDescription
import app.selection2.AuthResponse as SecureAuthResult
import app.selection2.SelectionState
import auth.result.AuthState
import authtoken.TokenAuthenticationResult
import com.renvetro.mpe.capability.secure.identity.data.entity.errors.ObdeVikErrorImpl
import com.renvetro.mpe.capability.secure.identity.domain.models.action.SecureFallbackAction
import com.renvetro.mpe.capability.secure.identity.domain.models.errors.ObdeVikError
import com.renvetro.mpe.capability.secure.identity.domain.models.errors.ObdeVikErrorCode
import com.renvetro.mpe.capability.secure.identity.domain.models.errors.ObdeVikErrorRecovery
import com.renvetro.mpe.capability.secure.identity.domain.models.session.data.SecureAuthMode
import com.renvetro.mpe.capability.secure.identity.domain.models.type.SecureControlRequestType
import com.ts.mobile.sdk.AuthenticationError
import com.ts.mobile.sdk.AuthenticationErrorCode
import com.ts.mobile.sdk.AuthenticationErrorRecovery
import com.ts.mobile.sdk.AuthenticationOption
import com.ts.mobile.sdk.AuthenticationResult
import com.ts.mobile.sdk.AuthenticatorDescription
import com.ts.mobile.sdk.AuthenticatorFallbackAction
import com.ts.mobile.sdk.AuthenticatorSelectionResult
import com.ts.mobile.sdk.AuthenticatorSessionMode
import com.ts.mobile.sdk.ConfirmationInput
import com.ts.mobile.sdk.ControlRequestType
import com.ts.mobile.sdk.PolicyAction
import com.ts.mobile.sdk.impl.AuthenticationErrorImpl
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import kotlin.NoWhenBranchMatchedException
import option.SecureAuthOption
import io.reactivex.rxjava3.core.Single
import policy.PolicyActionAdapter
import policy.PolicyActionSource

/**
 * An error made by toObdeVikError is unwrapped to the original instance, so all its fields
 * survive. Any other error is rebuilt from its code and description alone, and a null description
 * becomes an empty string.
 */
fun ObdeVikError.toAuthenticationError(): AuthenticationError = if (this is ObdeVikErrorImpl) authenticationError else AuthenticationErrorImpl(getErrorCode().toAuthenticationErrorCode(), getDescription() ?: "")

/**
 * Any code without a branch reaches else and throws NoWhenBranchMatchedException. A code added to
 * ObdeVikErrorCode needs its own branch here.
 */
fun ObdeVikErrorCode.toAuthenticationErrorCode(): AuthenticationErrorCode = when (this) {
    // Each branch maps to the constant of the same name. No reverse table exists, because
    // toObdeVikError wraps the whole AuthenticationError rather than converting its code.
    ObdeVikErrorCode.AllAuthenticatorsLocked -> AuthenticationErrorCode.AllAuthenticatorsLocked
    ObdeVikErrorCode.ApprovalDenied -> AuthenticationErrorCode.ApprovalDenied
    ObdeVikErrorCode.ApprovalExpired -> AuthenticationErrorCode.ApprovalExpired
    ObdeVikErrorCode.ApprovalWrongState -> AuthenticationErrorCode.ApprovalWrongState
    ObdeVikErrorCode.AuthenticatorInvalidated -> AuthenticationErrorCode.AuthenticatorInvalidated
    ObdeVikErrorCode.AuthenticatorLocked -> AuthenticationErrorCode.AuthenticatorLocked
    ObdeVikErrorCode.AuthenticatorError -> AuthenticationErrorCode.AuthenticatorError
    ObdeVikErrorCode.AuthenticatorExternalConfigError -> AuthenticationErrorCode.AuthenticatorExternalConfigError
    ObdeVikErrorCode.Internal -> AuthenticationErrorCode.Internal
    ObdeVikErrorCode.SessionRequired -> AuthenticationErrorCode.SessionRequired
    ObdeVikErrorCode.ControlFlowExpired -> AuthenticationErrorCode.ControlFlowExpired
    ObdeVikErrorCode.PolicyRejection -> AuthenticationErrorCode.PolicyRejection
    ObdeVikErrorCode.NoRegisteredAuthenticator -> AuthenticationErrorCode.NoRegisteredAuthenticator
    ObdeVikErrorCode.Communication -> AuthenticationErrorCode.Communication
    ObdeVikErrorCode.AppImplementation -> AuthenticationErrorCode.AppImplementation
    ObdeVikErrorCode.DeviceNotFound -> AuthenticationErrorCode.DeviceNotFound
    ObdeVikErrorCode.InvalidIdToken -> AuthenticationErrorCode.InvalidIdToken
    ObdeVikErrorCode.InvalidDeviceBinding -> AuthenticationErrorCode.InvalidDeviceBinding
    ObdeVikErrorCode.RegisteredSecretAlreadyInHistory -> AuthenticationErrorCode.RegisteredSecretAlreadyInHistory
    ObdeVikErrorCode.UserCanceled -> AuthenticationErrorCode.UserCanceled
    ObdeVikErrorCode.TotpNotProvisioned -> AuthenticationErrorCode.TotpNotProvisioned
    ObdeVikErrorCode.InvalidInput -> AuthenticationErrorCode.InvalidInput
    ObdeVikErrorCode.ApplicationGeneratedRecoverableError -> AuthenticationErrorCode.ApplicationGeneratedRecoverableError
    ObdeVikErrorCode.UserNotFound -> AuthenticationErrorCode.UserNotFound
    else -> throw NoWhenBranchMatchedException()
}

/**
 * This is the inverse of toObdeVikErrorRecovery. An unlisted recovery throws, as in the
 * error-code mapping.
 */
fun ObdeVikErrorRecovery.toAuthenticationErrorRecovery(): AuthenticationErrorRecovery = when (this) {
    // Only single values are mapped this way; the list helper toObdeVikErrorRecoveries exists only
    // for the opposite direction.
    ObdeVikErrorRecovery.RetryAuthenticator -> AuthenticationErrorRecovery.RetryAuthenticator
    ObdeVikErrorRecovery.ChangeAuthenticator -> AuthenticationErrorRecovery.ChangeAuthenticator
    ObdeVikErrorRecovery.SelectAuthenticator -> AuthenticationErrorRecovery.SelectAuthenticator
    ObdeVikErrorRecovery.Fail -> AuthenticationErrorRecovery.Fail
    else -> throw NoWhenBranchMatchedException()
}

/**
 * Inverse of toSecureFallbackAction; the four constants map by name, so a value added to either
 * enum must be added to both functions.
 */
fun SecureFallbackAction.toAuthenticatorFallbackAction(): AuthenticatorFallbackAction = when (this) {
    SecureFallbackAction.Fallback -> AuthenticatorFallbackAction.Fallback
    SecureFallbackAction.AuthMenu -> AuthenticatorFallbackAction.AuthMenu
    SecureFallbackAction.Retry -> AuthenticatorFallbackAction.Retry
    SecureFallbackAction.Cancel -> AuthenticatorFallbackAction.Cancel
    else -> throw NoWhenBranchMatchedException()
}

/**
 * Dismissed becomes an abort request, while a SelectionRequest hands its description's source to
 * createSelectionRequest unchanged; any other state throws.
 */
fun SelectionState.toAuthenticatorSelectionResult(): AuthenticatorSelectionResult {
    return when (this) {
        SelectionState.Dismissed -> AuthenticatorSelectionResult.createAbortRequest()
        is SelectionState.SelectionRequest -> AuthenticatorSelectionResult.createSelectionRequest(description.source)
        else -> throw NoWhenBranchMatchedException()
    }
}

/**
 * Each state yields a fixed integer for ConfirmationInput.create: Idle gives 1, Loading 0 and
 * Cancelled -1. Any other AuthState throws.
 */
fun AuthState.toConfirmationInput(): ConfirmationInput = when (this) {
    AuthState.Idle -> ConfirmationInput.create(1)
    AuthState.Loading -> ConfirmationInput.create(0)
    AuthState.Cancelled -> ConfirmationInput.create(-1)
    else -> throw NoWhenBranchMatchedException()
}

/**
 * Inverse of toSecureControlRequestType; all five constants map by name.
 */
fun SecureControlRequestType.toControlRequestType(): ControlRequestType = when (this) {
    SecureControlRequestType.CancelAuthenticator -> ControlRequestType.CancelAuthenticator
    SecureControlRequestType.RetryAuthenticator -> ControlRequestType.RetryAuthenticator
    SecureControlRequestType.ChangeMethod -> ControlRequestType.ChangeMethod
    SecureControlRequestType.SelectMethod -> ControlRequestType.SelectMethod
    SecureControlRequestType.AbortAuthentication -> ControlRequestType.AbortAuthentication
    else -> throw NoWhenBranchMatchedException()
}

/**
 * Copies the locked, enabled, expired and registered flags and the name into a
 * SelectionDescription, and passes the description itself as the last argument so the SDK object
 * stays reachable from the app-side value.
 */
fun AuthenticatorDescription.toAuthenticatorInfo() = SelectionDescription(locked, enabled, expired, registered, name, this)

/**
 * Only Authentication and Registration are mapped; any other session mode throws instead of
 * falling back to a default.
 */
fun AuthenticatorSessionMode.toSecureAuthMode(): SecureAuthMode = when (this) {
    AuthenticatorSessionMode.Authentication -> SecureAuthMode.Authentication
    AuthenticatorSessionMode.Registration -> SecureAuthMode.Registration
    else -> throw NoWhenBranchMatchedException()
}

/**
 * Counterpart of toControlRequestType, so converting one way and back yields the starting constant
 * for all five listed values.
 */
fun ControlRequestType.toSecureControlRequestType(): SecureControlRequestType = when (this) {
    ControlRequestType.CancelAuthenticator -> SecureControlRequestType.CancelAuthenticator
    ControlRequestType.RetryAuthenticator -> SecureControlRequestType.RetryAuthenticator
    ControlRequestType.ChangeMethod -> SecureControlRequestType.ChangeMethod
    ControlRequestType.SelectMethod -> SecureControlRequestType.SelectMethod
    ControlRequestType.AbortAuthentication -> SecureControlRequestType.AbortAuthentication
    else -> throw NoWhenBranchMatchedException()
}

/**
 * Counterpart of toAuthenticatorFallbackAction, with the same four constants.
 */
fun AuthenticatorFallbackAction.toSecureFallbackAction(): SecureFallbackAction = when (this) {
    AuthenticatorFallbackAction.Fallback -> SecureFallbackAction.Fallback
    AuthenticatorFallbackAction.AuthMenu -> SecureFallbackAction.AuthMenu
    AuthenticatorFallbackAction.Retry -> SecureFallbackAction.Retry
    AuthenticatorFallbackAction.Cancel -> SecureFallbackAction.Cancel
    else -> throw NoWhenBranchMatchedException()
}

/**
 * Wraps instead of converting, so every field of the SDK error is kept; toAuthenticationError
 * later recognizes the ObdeVikErrorImpl and reads the SDK error back out of it.
 */
fun AuthenticationError.toObdeVikError(): ObdeVikError = ObdeVikErrorImpl(this)

fun AuthenticationErrorRecovery.toObdeVikErrorRecovery(): ObdeVikErrorRecovery = when (this) {
    AuthenticationErrorRecovery.RetryAuthenticator -> ObdeVikErrorRecovery.RetryAuthenticator
    AuthenticationErrorRecovery.ChangeAuthenticator -> ObdeVikErrorRecovery.ChangeAuthenticator
    AuthenticationErrorRecovery.SelectAuthenticator -> ObdeVikErrorRecovery.SelectAuthenticator
    AuthenticationErrorRecovery.Fail -> ObdeVikErrorRecovery.Fail
    else -> throw NoWhenBranchMatchedException()
}

/**
 * Keeps list order and size; an empty list gives an empty list, and one unlisted recovery makes
 * the whole call throw.
 */
fun List<AuthenticationErrorRecovery>.toObdeVikErrorRecoveries() = map { it.toObdeVikErrorRecovery() }

/**
 * Wraps the PolicyAction in an adapter rather than copying its contents.
 */
fun PolicyAction.toPolicy(): PolicyActionSource = PolicyActionAdapter(this)

/**
 * Same wrapping approach as toPolicy: the SDK result is handed to TokenAuthenticationResult as a
 * whole.
 */
fun AuthenticationResult.toSecureAuthResult(): SecureAuthResult = TokenAuthenticationResult(this)
/**
 * Builds the option from the authenticator's description through toAuthenticatorInfo, so the flags
 * it copies and the description it keeps match that conversion.
 */
fun AuthenticationOption.toSecureAuthOption(): SecureAuthOption = authenticator.toAuthenticatorInfo().let { SecureAuthOption(it) }

// Subscribes once and disposes the observer after the first success or error.
fun <T : Any> Single<T>.subscribeWithHandlers(onSuccess: (T) -> Unit, onError: (Throwable) -> Unit) {
    // subscribe with an observer returns nothing, so the caller holds no handle and the
    // subscription ends only with a success or error event.
    subscribe(object : DisposableSingleObserver<T>() {
        override fun onSuccess(t: T) {
            onSuccess(t)
            // Dispose runs after the handler, so the handler sees the value before the observer is
            // released.
            dispose()
        }

        // onError.invoke(e) calls the onError lambda parameter, not this override. The handler runs
        // before dispose.
        override fun onError(e: Throwable) {
            onError.invoke(e)
            dispose()
        }
    })
}
