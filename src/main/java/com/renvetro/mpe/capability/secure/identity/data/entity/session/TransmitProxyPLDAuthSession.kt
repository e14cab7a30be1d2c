/*
 * Bridges a PldSessionSource to the SDK's UIAuthenticatorSession for placeholder input, forwarding
 * session start, mode switch, recovery and end to the delegate. startSession must run first,
 * because it stores the AuthenticatorDescription that every failed placeholder response needs.
 * promiseInput turns the delegate's AuthResult into either a success response carrying its token
 * or a failed response with the mapped error. promiseRecoveryForError lets the delegate choose a
 * recovery and falls back to the SDK default. Both promises complete on the MainThreadScheduler
 * after the delegate is subscribed on the IoScheduler.
 */
package com.renvetro.mpe.capability.secure.identity.data.entity.session

import auth.result.AuthResult
import com.renvetro.mpe.capability.secure.identity.domain.models.errors.ObdeVikError
import com.ts.mobile.sdk.AuthenticationError
import com.ts.mobile.sdk.AuthenticationErrorRecovery
import com.ts.mobile.sdk.AuthenticatorDescription
import com.ts.mobile.sdk.AuthenticatorSessionMode
import com.ts.mobile.sdk.InputOrControlResponse
import com.ts.mobile.sdk.PlaceholderInputResponse
import com.ts.mobile.sdk.PolicyAction
import com.ts.mobile.sdk.UIAuthenticatorSession
import schedulers.IoScheduler
import org.json.JSONObject
import sdk.bridge.subscribeWithHandlers
import sdk.bridge.toAuthenticationError
import sdk.bridge.toAuthenticationErrorRecovery
import sdk.bridge.toAuthenticatorInfo
import sdk.bridge.toPolicy
import sdk.bridge.toSecureAuthMode
import sdk.bridge.toObdeVikErrorRecoveries
import sdk.bridge.toObdeVikErrorRecovery
import sdk.bridge.toObdeVikError
import promise.Promise
import ui.MainThreadScheduler
import delegates.PldSessionSource

/**
 * Its only state is the description captured at session start.
 */
class TransmitProxyPLDAuthSession(
    private val delegate: PldSessionSource,
) : UIAuthenticatorSession<PlaceholderInputResponse> {

    /**
     * Must be set by startSession before any failure is turned into a response, since reading a
     * lateinit property before assignment throws UninitializedPropertyAccessException.
     */
    private lateinit var description: AuthenticatorDescription

    // The description set in startSession is only needed to build a failed response
    private fun AuthResult.toPlaceholderResponse(): PlaceholderInputResponse =
        when (this) {
            is AuthResult.Success -> PlaceholderInputResponse.createSuccessResponse(
                token
            )

            is AuthResult.Failure -> PlaceholderInputResponse.createdFailedResponse(
                description,
                error.toAuthenticationError()
            )
        }

    /**
     * The mode switch and end are passed straight to the delegate with no local change, so the
     * stored description stays set after endSession.
     */
    override fun changeSessionModeToRegistrationAfterExpiration() {
        delegate.switchToRegistration()
    }

    override fun endSession() {
        delegate.end()
    }

    /**
     * Both outcomes complete the promise with an input response. For example, a Success with token
     * t becomes createSuccessResponse(t), and a Failure becomes a failed response holding the
     * stored description and its converted error.
     */
    override fun promiseInput(): Promise<InputOrControlResponse<PlaceholderInputResponse>, Void> {
        val promise = Promise<InputOrControlResponse<PlaceholderInputResponse>, Void>()
        // Errors are reported as a failed input response, not a rejected promise. A
        // ObdeVikError keeps its own mapping. Any other throwable becomes a general
        // application error with its message, or "Placeholder Fail" when the message is null, and
        // empty JSON data.
        delegate
            .observeInput()
            .subscribeOn(IoScheduler.get())
            .observeOn(MainThreadScheduler.get())
            .subscribeWithHandlers(
                onSuccess = { authResult ->
                    promise.complete(
                        InputOrControlResponse.createInputResponse(
                            authResult.toPlaceholderResponse()
                        )
                    )
                },
                onError = {
                    val e =
                        if (it is ObdeVikError) it.toAuthenticationError()
                        else
                            AuthenticationError.createApplicationGeneratedGeneralError(
                                it.message ?: "Placeholder Fail",
                                JSONObject()
                            )
                    promise.complete(
                        InputOrControlResponse.createInputResponse(
                            PlaceholderInputResponse.createdFailedResponse(description, e)
                        )
                    )
                }
            )

        return promise
    }

    /**
     * Follows the same recovery flow as input. Arguments are converted to the delegate's types,
     * its chosen recovery is converted back, and any delegate error yields the SDK-supplied
     * defaultRecovery.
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
        // Assigned before delegate.start, so the description is already set if the delegate
        // produces a failure during or after starting.
        this.description = description
        // A null actionContext becomes a null policy, and clientContext is passed through
        // unchanged.
        delegate.start(
            description.toAuthenticatorInfo(),
            mode.toSecureAuthMode(),
            actionContext?.toPolicy(),
            clientContext
        )
    }
}
