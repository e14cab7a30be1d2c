/*
 * Bridges a BiometricSessionSource to the SDK's UIAuthenticatorSession for device biometrics, so
 * the SDK can drive start, input, recovery, mode switch and end while the delegate does the work.
 * SDK arguments are converted into the delegate's own types with the sdk.bridge extensions on the
 * way in, and delegate results are converted back on the way out. Both promise methods return
 * their Promise at once and complete it later on the MainThreadScheduler. A delegate failure
 * completes the promise with a fallback value and does not leave it pending.
 */
package com.renvetro.mpe.capability.secure.identity.data.entity.session

import auth.result.AuthPrompt
import com.ts.mobile.sdk.AuthenticationError
import com.ts.mobile.sdk.AuthenticationErrorRecovery
import com.ts.mobile.sdk.AuthenticatorDescription
import com.ts.mobile.sdk.AuthenticatorSessionMode
import com.ts.mobile.sdk.DeviceBiometricsInput
import com.ts.mobile.sdk.InputOrControlResponse
import com.ts.mobile.sdk.PolicyAction
import com.ts.mobile.sdk.UIAuthenticatorSession
import schedulers.IoScheduler
import sdk.bridge.subscribeWithHandlers
import sdk.bridge.toAuthenticationErrorRecovery
import sdk.bridge.toAuthenticatorInfo
import sdk.bridge.toPolicy
import sdk.bridge.toSecureAuthMode
import sdk.bridge.toObdeVikError
import sdk.bridge.toObdeVikErrorRecoveries
import sdk.bridge.toObdeVikErrorRecovery
import promise.Promise
import ui.MainThreadScheduler
import delegates.BiometricSessionSource

/**
 * Holds no state of its own; every SDK callback is forwarded to the single delegate given at
 * construction.
 */
class TransmitProxyBiometricAuthSession(
    private val delegate: BiometricSessionSource,
) : UIAuthenticatorSession<DeviceBiometricsInput> {

    companion object {
        /**
         * Copies title, subtitle, prompt text and cancel button title from a PromptInfo into a
         * full DeviceBiometricsInput, in that argument order; PromptInfo is the only branch
         * handled.
         */
        private fun toBiometricsInput(authPrompt: AuthPrompt): DeviceBiometricsInput =
            when (authPrompt) {
                is AuthPrompt.PromptInfo ->
                    DeviceBiometricsInput.createFull(
                        authPrompt.title,
                        authPrompt.subtitle,
                        authPrompt.prompt,
                        authPrompt.cancelButtonTitle
                    )
            }
    }

    /**
     * Forwards the SDK's switch to registration after expiration; nothing is returned or awaited
     * here.
     */
    override fun changeSessionModeToRegistrationAfterExpiration() {
        delegate.switchToRegistration()
    }

    override fun endSession() {
        delegate.end()
    }

    /**
     * The delegate's stream is subscribed on the IoScheduler and handled on the
     * MainThreadScheduler. On success, the prompt it emits becomes an input response built by
     * toBiometricsInput.
     */
    override fun promiseInput(): Promise<InputOrControlResponse<DeviceBiometricsInput>, Void> {
        val promise = Promise<InputOrControlResponse<DeviceBiometricsInput>, Void>()
        delegate
            .observeInput()
            .subscribeOn(IoScheduler.get())
            .observeOn(MainThreadScheduler.get())
            .subscribeWithHandlers(
                onSuccess = { authPrompt ->
                    promise.complete(
                        InputOrControlResponse.createInputResponse(
                            toBiometricsInput(authPrompt)
                        )
                    )
                },
                onError =
                    {
                        // On failure, answer with an input that carries no prompt
                        promise.complete(
                            InputOrControlResponse.createInputResponse(
                                DeviceBiometricsInput.create(null)
                            )
                        )
                    }
            )

        return promise
    }

    /**
     * The delegate picks the recovery for the SDK error from the converted valid choices and
     * default, and its choice is converted back. If the delegate fails, the SDK's own
     * defaultRecovery object is returned unchanged.
     */
    override fun promiseRecoveryForError(
        error: AuthenticationError,
        validRecoveries: List<AuthenticationErrorRecovery>,
        defaultRecovery: AuthenticationErrorRecovery
    ): Promise<AuthenticationErrorRecovery, Void> {
        val promise =
            Promise<AuthenticationErrorRecovery, Void>()

        delegate
            .recover(
                error.toObdeVikError(),
                validRecoveries.toObdeVikErrorRecoveries(),
                defaultRecovery.toObdeVikErrorRecovery()
            )
            .subscribeOn(IoScheduler.get())
            .observeOn(MainThreadScheduler.get())
            .subscribeWithHandlers(
                onSuccess = { recovery ->
                    promise.complete(recovery.toAuthenticationErrorRecovery())
                },
                onError = {
                    promise.complete(defaultRecovery)
                }
            )

        return promise
    }

    override fun startSession(
        description: AuthenticatorDescription,
        mode: AuthenticatorSessionMode,
        actionContext: PolicyAction?,
        clientContext: Map<String, Any>?
    ) {
        // A null actionContext is passed on as a null policy, and clientContext is handed over as
        // is.
        delegate.start(
            description.toAuthenticatorInfo(),
            mode.toSecureAuthMode(),
            actionContext?.toPolicy(),
            clientContext
        )
    }
}
