/*
 * Adapts an AuthSessionDelegate to the SDK's UIAuthenticatorSession for fingerprint input.
 * Lifecycle calls go straight to the delegate, and bridge extensions convert the SDK's
 * descriptions, modes, policy actions and errors into the delegate's types. Each promise method
 * subscribes to a delegate Rx stream on the io scheduler and observes on the Android main thread.
 * It returns an SDK Promise at once, which completes later when the stream emits.
 */
package com.renvetro.mpe.capability.secure.identity.data.entity.session

import io.reactivex.rxjava3.schedulers.Schedulers
import auth.result.AuthMessage
import authsession.AuthSessionDelegate
import sdk.bridge.subscribeWithHandlers
import sdk.bridge.toAuthenticationErrorRecovery
import sdk.bridge.toAuthenticatorInfo
import sdk.bridge.toPolicy
import sdk.bridge.toSecureAuthMode
import sdk.bridge.toObdeVikError
import sdk.bridge.toObdeVikErrorRecoveries
import sdk.bridge.toObdeVikErrorRecovery
import com.ts.mobile.sdk.AuthenticationError
import com.ts.mobile.sdk.AuthenticationErrorRecovery
import com.ts.mobile.sdk.AuthenticatorDescription
import com.ts.mobile.sdk.AuthenticatorSessionMode
import com.ts.mobile.sdk.FingerprintInput
import com.ts.mobile.sdk.InputOrControlResponse
import com.ts.mobile.sdk.PolicyAction
import com.ts.mobile.sdk.UIAuthenticatorSession
import promise.Promise

/**
 * The Touch session requires Fingerprint input, so the input coming from the delegate
 * is remapped to [FingerprintInput].
 */
class TransmitProxyTouchIDAuthSession(private val delegate : AuthSessionDelegate): UIAuthenticatorSession<FingerprintInput> {

    override fun endSession() = delegate.end()

    override fun promiseInput(): Promise<InputOrControlResponse<FingerprintInput>, Void> {
        val promise = Promise<InputOrControlResponse<FingerprintInput>, Void>()
        // A delegate error does not fail the promise; it completes with an input response wrapping
        // FingerprintInput.create(null). A success maps the delegate's AuthMessage through
        // toFingerprintInput.
        delegate.promiseInput()
            .subscribeOn(Schedulers.io())
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .subscribeWithHandlers(
                { input -> promise.complete(InputOrControlResponse.createInputResponse(toFingerprintInput(input))) },
                { _ ->promise.complete(InputOrControlResponse.createInputResponse(FingerprintInput.create(null))) })
        return promise
    }

    override fun changeSessionModeToRegistrationAfterExpiration() = delegate.changeSessionModeToRegistrationAfterExpiration()

    override fun startSession(
        description: AuthenticatorDescription,
        mode: AuthenticatorSessionMode,
        actionContext: PolicyAction?,
        clientContext: MutableMap<String, Any>?
    ) {
        // policyAction becomes null when actionContext is null, while clientContext is passed
        // through without conversion.
        delegate.startSession(
            authenticatorDescription = description.toAuthenticatorInfo(),
            authenticatorSessionMode = mode.toSecureAuthMode(),
            policyAction = actionContext?.toPolicy(),
            clientContext = clientContext
        )
    }

    override fun promiseRecoveryForError(
        error: AuthenticationError,
        validRecoveries: MutableList<AuthenticationErrorRecovery>,
        defaultRecovery: AuthenticationErrorRecovery
    ): Promise<AuthenticationErrorRecovery, Void> {
        val promise = Promise<AuthenticationErrorRecovery, Void>()
        // If the delegate's stream errors, the promise completes with the SDK-supplied
        // defaultRecovery, so the SDK still receives a recovery choice instead of a failure.
        delegate.promiseRecoveryForError(
            error = error.toObdeVikError(),
            validRecoveries = validRecoveries.toObdeVikErrorRecoveries(),
            defaultRecovery = defaultRecovery.toObdeVikErrorRecovery()
        )
            .subscribeOn(Schedulers.io())
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .subscribeWithHandlers(
                {
                    promise.complete(it.toAuthenticationErrorRecovery())
                },
                {  promise.complete(defaultRecovery) }
            )
        return promise
    }


    /**
     * Used as an expression, this when compiles only because Prompt covers every AuthMessage case,
     * so adding an AuthMessage subtype needs a new branch here.
     */
    private fun toFingerprintInput(message : AuthMessage) : FingerprintInput = when(message) {
        is AuthMessage.Prompt -> FingerprintInput.create(message.prompt)
    }
}
