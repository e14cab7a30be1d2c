/*
 * Connects the SDK's UI callback interface to the app's own UiHandler, so that SDK-driven
 * authentication flows run through the app's UI layer. Session factories either return new local
 * session objects or ask the wrapped handler for a flow, then wrap that flow's delegate in a
 * session adapter and throw when no delegate comes back. Selection, confirmation and control-flow
 * callbacks convert SDK types to app types with bridge extension functions, call the handler
 * synchronously, and return a Promise. Most of these Promises are completed before the method
 * returns. Lifecycle callbacks become ActionState events that are dispatched in the order the SDK
 * calls them, and several callbacks put the PolicyAction into a copy of the client context under
 * one shared key.
 */
package com.renvetro.mpe.capability.secure.identity.data.ui

import handler.UiHandler
import android.content.Intent
import android.text.TextUtils
import app.identity.action.ActionState
import com.renvetro.mpe.capability.secure.identity.data.entity.session.TransmitProxyBiometricAuthSession
import com.renvetro.mpe.capability.secure.identity.data.entity.session.TransmitProxyPLDAuthSession
import com.renvetro.mpe.capability.secure.identity.data.entity.session.TransmitProxyTouchIDAuthSession
import com.ts.mobile.sdk.AudioAcquisitionStepDescription
import com.ts.mobile.sdk.AudioInputResponse
import com.ts.mobile.sdk.AuthenticationError
import com.ts.mobile.sdk.AuthenticatorDescription
import com.ts.mobile.sdk.AuthenticatorFallbackAction
import com.ts.mobile.sdk.CameraAcquisitionStepDescription
import com.ts.mobile.sdk.CameraInputResponse
import com.ts.mobile.sdk.ConfirmationInput
import com.ts.mobile.sdk.ControlRequest
import com.ts.mobile.sdk.ControlRequestType
import com.ts.mobile.sdk.DeviceBiometricsInput
import com.ts.mobile.sdk.Fido2InputResponse
import com.ts.mobile.sdk.FingerprintInput
import com.ts.mobile.sdk.FingerprintPromptController
import com.ts.mobile.sdk.InputResponseType
import com.ts.mobile.sdk.JsonDataProcessingResult
import com.ts.mobile.sdk.NativeFaceInput
import com.ts.mobile.sdk.OtpTarget
import com.ts.mobile.sdk.PasswordInput
import com.ts.mobile.sdk.PatternInput
import com.ts.mobile.sdk.PinInput
import com.ts.mobile.sdk.PlaceholderInputResponse
import com.ts.mobile.sdk.PolicyAction
import com.ts.mobile.sdk.RedirectInput
import com.ts.mobile.sdk.RedirectType
import com.ts.mobile.sdk.ScanQrSession
import com.ts.mobile.sdk.SecurityQuestionInputResponse
import com.ts.mobile.sdk.SecurityQuestionStepDescription
import com.ts.mobile.sdk.StartActivityReason
import com.ts.mobile.sdk.UIApprovalsSession
import com.ts.mobile.sdk.UIAuthenticationConfigurationSession
import com.ts.mobile.sdk.UIAuthenticatorSession
import com.ts.mobile.sdk.UIAuthenticatorSessionMobileApprove
import com.ts.mobile.sdk.UIAuthenticatorSessionOtp
import com.ts.mobile.sdk.UIAuthenticatorSessionTotp
import com.ts.mobile.sdk.UIDeviceManagementSession
import com.ts.mobile.sdk.UIFormSession
import com.ts.mobile.sdk.UIHandler
import com.ts.mobile.sdk.UIMultiInputAuthenticationSession
import com.ts.mobile.sdk.UIPromotionSession
import com.ts.mobile.sdk.UITicketWaitSession
import com.ts.mobile.sdk.UITotpGenerationSession
import com.ts.mobile.sdk.UnregistrationInput
import org.json.JSONObject
import prompt.FingerprintPromptControllerImpl
import sdk.bridge.subscribeWithHandlers
import sdk.bridge.toAuthenticatorFallbackAction
import sdk.bridge.toAuthenticatorInfo
import sdk.bridge.toAuthenticatorSelectionResult
import sdk.bridge.toConfirmationInput
import sdk.bridge.toControlRequestType
import sdk.bridge.toPolicy
import sdk.bridge.toSecureAuthOption
import sdk.bridge.toSecureControlRequestType
import sdk.bridge.toSecureFallbackAction
import sdk.bridge.toObdeVikError
import promise.Promise
import session.AccountDetails
import session.ApprovalsSession
import session.AuthenticationConfigurationSession
import session.RegistrationPromotionSession
import session.ScanQrSessionImpl

/**
 * Adapts the SDK's UIHandler callbacks to obdeVikUIHandler. Only the device biometrics,
 * fingerprint and placeholder authenticators, the fingerprint prompt, and a few fixed session
 * types are supported. Every other factory throws UnsupportedOperationException with the shared
 * message below.
 */
internal class TransmitProxyUiHandler(
    private val obdeVikUIHandler: UiHandler
) : UIHandler {

    /**
     * Also used when the wrapped handler has no biometrics, placeholder or fingerprint flow, or no
     * fingerprint prompt, so those cases look the same to the SDK as a factory that is not
     * supported.
     */
    private val unsupportedMessage = "Unsupported Operation"

    override fun createPinAuthSession(
        title: String,
        username: String,
        pinLength: Int
    ): UIAuthenticatorSession<PinInput> {
        throw UnsupportedOperationException(unsupportedMessage)
    }

    override fun createPatternAuthSession(
        title: String,
        username: String,
        gridWidth: Int,
        gridHeight: Int
    ): UIAuthenticatorSession<PatternInput> {
        throw UnsupportedOperationException(unsupportedMessage)
    }

    override fun createApprovalsSession(userId: String): UIApprovalsSession {
        // A new ApprovalsSession is built on each call, and userId is not passed to it.
        return ApprovalsSession();
    }

    override fun createTotpGenerationSession(
        userId: String,
        generatorName: String?,
    ): UITotpGenerationSession {
        throw UnsupportedOperationException(unsupportedMessage)
    }

    override fun createAuthenticationConfigurationSession(userId: String): UIAuthenticationConfigurationSession {
        // The same pattern as the approvals session: a new local object is built on each call, and
        // userId is not used.
        return AuthenticationConfigurationSession()
    }

    override fun createDeviceBiometricsAuthSession(
        title: String,
        username: String
    ): UIAuthenticatorSession<DeviceBiometricsInput> {
        // getBiometricsFlow() can return null, or a flow whose delegate is null. Either one ends
        // the safe-call chain at the elvis operator, so the SDK gets an exception and never a null
        // session, because the interface return type is non-null.
        return obdeVikUIHandler
            .getBiometricsFlow()
            ?.delegate
            ?.let { TransmitProxyBiometricAuthSession(it) }
            ?: throw UnsupportedOperationException(unsupportedMessage)
    }

    override fun createDeviceManagementSession(userId: String): UIDeviceManagementSession {
        // Device management is served by a new AccountDetails, and userId is ignored.
        return AccountDetails()
    }

    override fun createOtpAuthSession(
        title: String,
        username: String,
        possibleTargets: List<OtpTarget>,
        autoExecedTarget: OtpTarget?
    ): UIAuthenticatorSessionOtp {
        throw UnsupportedOperationException(unsupportedMessage)
    }

    override fun createPasswordAuthSession(
        title: String,
        username: String
    ): UIAuthenticatorSession<PasswordInput> {
        throw UnsupportedOperationException(unsupportedMessage)
    }

    override fun createPlaceholderAuthSession(
        placeholderName: String,
        placeholderType: String,
        title: String,
        username: String,
        authenticatorConfiguredData: String,
        serverPayload: String
    ): UIAuthenticatorSession<PlaceholderInputResponse> {
        // All six SDK arguments are passed to the handler in the same order. The handler can
        // refuse a placeholder by returning null, and then the call ends in the same exception as
        // the unsupported factories.
        return obdeVikUIHandler
            .getPlaceholderFlow(
                placeholderName,
                placeholderType,
                title,
                username,
                authenticatorConfiguredData,
                serverPayload
            )
            ?.delegate
             ?.let { TransmitProxyPLDAuthSession(it) }
             ?: throw UnsupportedOperationException(unsupportedMessage)
    }

    override fun createRegistrationPromotionSession(
        userId: String,
        actionContext: PolicyAction?
    ): UIPromotionSession {
        // Returns a new session on each call, and neither userId nor actionContext is passed on.
        return RegistrationPromotionSession();
    }

    override fun createTotpAuthSession(
        title: String,
        username: String
    ): UIAuthenticatorSessionTotp {
        throw UnsupportedOperationException(unsupportedMessage)
    }

    override fun createMobileApproveAuthSession(
        title: String,
        username: String,
        instructions: String
    ): UIAuthenticatorSessionMobileApprove {
        throw UnsupportedOperationException(unsupportedMessage)
    }

    override fun createNativeFaceAuthSession(
        title: String,
        username: String
    ): UIAuthenticatorSession<NativeFaceInput> {
        throw UnsupportedOperationException(unsupportedMessage)
    }

    @Deprecated("Deprecated in Java")
    override fun createFaceAuthSession(
        title: String,
        username: String
    ): UIMultiInputAuthenticationSession<CameraInputResponse, CameraAcquisitionStepDescription> {
        throw UnsupportedOperationException(unsupportedMessage)
    }

    override fun createSecurityQuestionAuthSession(
        title: String,
        username: String
    ): UIMultiInputAuthenticationSession<SecurityQuestionInputResponse, SecurityQuestionStepDescription> {
        throw UnsupportedOperationException(unsupportedMessage)
    }

    override fun createVoiceAuthSession(
        title: String,
        username: String
    ): UIMultiInputAuthenticationSession<AudioInputResponse, AudioAcquisitionStepDescription> {
        throw UnsupportedOperationException(unsupportedMessage)
    }

    override fun createFingerprintAuthSession(
        title: String,
        username: String
    ): UIAuthenticatorSession<FingerprintInput> {
        // title and username are forwarded here. The biometrics flow takes no arguments. A missing
        // flow or delegate gives the same exception as any other unsupported factory.
        return obdeVikUIHandler
            .getFingerprintFlow(title, username)
            ?.delegate
            ?.let { TransmitProxyTouchIDAuthSession(it) }
             ?: throw UnsupportedOperationException(unsupportedMessage)
    }

    override fun createFido2AuthSession(
        title: String,
        username: String
    ): UIAuthenticatorSession<Fido2InputResponse> {
        throw UnsupportedOperationException(unsupportedMessage)
    }

    override fun createTicketWaitSession(
        actionContext: PolicyAction?,
        clientContext: Map<String, Any>?
    ): UITicketWaitSession {
        throw UnsupportedOperationException(unsupportedMessage)
    }

    override fun createScanQrSession(
        actionContext: PolicyAction?,
        clientContext: Map<String, Any>?
    ): ScanQrSession {
        // The QR session is created without actionContext or clientContext.
        return ScanQrSessionImpl()
    }

    //region Fingerprint Prompt
    override fun createFingerprintPromptController(session: UIAuthenticatorSession<FingerprintInput>): FingerprintPromptController {
        // Only the handler's prompt goes into the controller. The session argument is not used, so
        // the controller does not depend on the session that asked for it.
        val prompt = obdeVikUIHandler.getFingerprintPrompt() ?: throw UnsupportedOperationException(unsupportedMessage)
        return FingerprintPromptControllerImpl(prompt)
    }

    override fun createFormSession(formId: String, payload: JSONObject): UIFormSession {
        throw UnsupportedOperationException(unsupportedMessage)
    }

    // endregion Fingerprint Prompt

    // region Authenticator Selection


    override fun selectAuthenticator(
        options: List<com.ts.mobile.sdk.AuthenticationOption>,
        actionContext: PolicyAction?,
        clientContext: Map<String, Any>?
    ): Promise<com.ts.mobile.sdk.AuthenticatorSelectionResult, Void> {
        // Options are mapped one to one and keep their order. actionContext is not forwarded. The
        // handler answers synchronously, so the Promise already holds the converted result when it
        // is returned.
        val result = obdeVikUIHandler.selectAuthenticator(
            options.map { bridgedAuth -> bridgedAuth.toSecureAuthOption() },
            clientContext
        )
        return Promise<com.ts.mobile.sdk.AuthenticatorSelectionResult, Void>().apply {
            complete(result.toAuthenticatorSelectionResult())
        }
    }

    override fun selectAuthenticatorFallbackAction(
        validOptions: List<AuthenticatorFallbackAction>,
        fallbackAuth: AuthenticatorDescription?,
        session: UIAuthenticatorSession<InputResponseType>,
        actionContext: PolicyAction?,
        clientContext: Map<String, Any>?
    ): Promise<com.ts.mobile.sdk.AuthenticatorFallbackAction, Void> {
        // The session argument is not used. fallbackAuth and actionContext are converted only when
        // they are non-null, so the handler gets null for the recommended action or the policy
        // when the SDK supplied none.
        val bridgedOptions = validOptions.map { authFallback -> authFallback.toSecureFallbackAction() }
        val selectedOption = obdeVikUIHandler.selectFallbackAction(
            options = bridgedOptions,
            recommendedAction = fallbackAuth?.toAuthenticatorInfo(),
            policyAction = actionContext?.toPolicy(),
            clientContext = clientContext
        )
        val promise = Promise<com.ts.mobile.sdk.AuthenticatorFallbackAction, Void>()
        // The Promise is completed before it is returned, with the handler's choice converted back
        // to the SDK enum.
        promise.complete(selectedOption.toAuthenticatorFallbackAction())

        return promise
    }

    override fun shouldIncludeDisabledAuthenticatorsInMenu(
        actionContext: PolicyAction?,
        clientContext: Map<String, Any>?
    ): Boolean {
        // Disabled authenticators are left out of the selection menu whatever actionContext or
        // clientContext holds.
        return false
    }
    // endregion Authenticator Selection


    // region Control Flow
    override fun controlOptionForCancellationRequestInSession(
        validOptions: List<ControlRequestType>,
        session: UIAuthenticatorSession<InputResponseType>
    ): Promise<ControlRequest, Void> {
        // Only the option types reach the handler, and the session is not passed. The chosen
        // app-side type is mapped back and wrapped with ControlRequest.create, so the SDK's set of
        // control types and the app's set of control types must map both ways.
        val result = obdeVikUIHandler.selectControlRequest(
            validOptions.map { type -> type.toSecureControlRequestType() }
        )
        val promise = Promise<ControlRequest, Void>()
        promise.complete(ControlRequest.create(result.toControlRequestType()))
        return promise
    }

    override fun controlFlowStarting(clientContext: Map<String, Any>?) {
        // The five lifecycle callbacks each send one ActionState: Starting, Ended, ActionStarting,
        // ActionEnd and Cancelled. Starting and Cancelled carry the client context unchanged.
        obdeVikUIHandler.dispatch(ActionState.Starting(clientContext))
    }

    override fun controlFlowEnded(
        error: AuthenticationError?,
        clientContext: Map<String, Any>?
    ) {
        // The error is converted only when the SDK passes one. Otherwise Ended carries a null
        // error next to the unchanged client context.
        obdeVikUIHandler.dispatch(
            ActionState.Ended(
                clientContext,
                error?.toObdeVikError()
            )
        )
    }

    override fun controlFlowActionStarting(
        actionContext: PolicyAction?,
        clientContext: Map<String, Any>?
    ) {
        // The action context rides inside the wrapped map. When the SDK passes a PolicyAction but
        // a null clientContext, ActionStarting gets null and the PolicyAction is dropped.
        obdeVikUIHandler.dispatch(
            ActionState.ActionStarting(
                wrapWithActionContext(
                    clientContext,
                    actionContext
                )
            )
        )
    }

    override fun controlFlowActionEnded(
        error: AuthenticationError?,
        actionContext: PolicyAction?,
        clientContext: Map<String, Any>?
    ) {
        // Uses the same wrapping as ActionStarting, so both events for one action carry the same
        // map shape, plus the converted error or null.
        obdeVikUIHandler.dispatch(
            ActionState.ActionEnd(
                wrapWithActionContext(
                    clientContext,
                    actionContext
                ),
                error?.toObdeVikError()
            )
        )
    }

    override fun controlFlowCancelled(clientContext: Map<String, Any>?) {
        obdeVikUIHandler.dispatch(ActionState.Cancelled(clientContext))
    }

    override fun processJsonData(
        jsonData: JSONObject,
        actionContext: PolicyAction?,
        clientContext: Map<String, Any>?
    ): Promise<JsonDataProcessingResult, Void> {
        val promise = Promise<JsonDataProcessingResult, Void>()
        // Whatever processJson returns is not read, and the Promise reports true once the call
        // returns. If processJson throws, the exception leaves this method and the Promise is not
        // completed.
        obdeVikUIHandler.processJson(jsonData, wrapWithActionContext(clientContext, actionContext))
        promise.complete(JsonDataProcessingResult.create(true))
        return promise
    }

    override fun localAuthenticatorInvalidated(
        description: AuthenticatorDescription,
        clientContext: Map<String, Any>?
    ): Promise<Boolean, Void> {
        // The handler is told about the invalidated authenticator, and the SDK is then answered
        // true with no further input.
        obdeVikUIHandler.onAuthenticatorInvalidated(description.toAuthenticatorInfo());
        return Promise<Boolean, Void>().apply {
            complete(true)
        }
    }
    //endregion Control Flow

    //region Control Flow Others

    private val actionContextKey = "actionContext"

    // Copy of the client context with the action context added; null when either is missing.
    private fun wrapWithActionContext(
        clientContext: Map<String, Any>?,
        actionContext: PolicyAction?
    ): Map<String, Any>? {
        // For example, clientContext mapOf("a" to 1) with PolicyAction p gives {"a" to 1,
        // "actionContext" to p}. toMutableMap builds a new map, so the caller's map is not
        // changed. An existing "actionContext" entry in the client context is overwritten.
        return if (actionContext == null || clientContext == null)
            null
        else
            clientContext.toMutableMap().apply { this[actionContextKey] = actionContext }
    }

    override fun getInformationResponse(
        title: String,
        text: String,
        continueText: String,
        actionContext: PolicyAction?,
        clientContext: Map<String, Any>?
    ): Promise<ConfirmationInput, Void> {
        val promise = Promise<ConfirmationInput, Void>().apply {
            // showInformation is called inside apply, before complete. Its return value is not
            // used, so the SDK gets the fixed value -1 no matter how the user dismisses the
            // message.
            obdeVikUIHandler.showInformation(
                title = title,
                message = text,
                buttonLabel = continueText,
                clientContext = wrapWithActionContext(clientContext, actionContext)
            )
            complete(ConfirmationInput.create(-1))
        }
        return promise
    }

    override fun getConfirmationInput(
        title: String,
        text: String,
        continueText: String,
        cancelText: String,
        actionContext: PolicyAction?,
        clientContext: Map<String, Any>?
    ): Promise<ConfirmationInput, Void> {
        val promise = Promise<ConfirmationInput, Void>()

        // Only title and text reach the handler. continueText and cancelText are not forwarded, so
        // the handler supplies its own button labels.
        val result = obdeVikUIHandler
            .getConfirmationSingle(
                title,
                text
            )

        // A null result means the handler offers no confirmation UI. An action type equal to
        // "confirmation" is answered 0. Any other type, a null type or a null actionContext is
        // answered 1. For example, type "authentication" gives 1.
        if (result == null) {
            actionContext?.getActionType()?.let { type ->
                if (TextUtils.equals("confirmation", type)) {
                    promise.complete(ConfirmationInput.create(0))
                } else {
                    promise.complete(ConfirmationInput.create(1))
                }
            } ?: promise.complete(ConfirmationInput.create(1))
        } else {
            // Here the Promise is completed later, when the returned stream emits. An emitted
            // continuation is converted. Any error is answered 1, which matches the fallback used
            // when there is no result.
            result.subscribeWithHandlers(
                onSuccess = { continuation -> promise.complete(continuation.toConfirmationInput()) },
                onError = { promise.complete(ConfirmationInput.create(1)) }
            )
        }

        return promise
    }

    override fun handlePolicyRejection(
        title: String?,
        text: String?,
        buttonText: String?,
        rejectionData: JSONObject?,
        actionContext: PolicyAction?,
        clientContext: Map<String, Any>?
    ): Promise<ConfirmationInput, Void> {
        val promise = Promise<ConfirmationInput, Void>()
        // Policy rejections are answered with -1 right away. The handler is not called, and title,
        // text, buttonText and rejectionData are not shown.
        promise.complete(ConfirmationInput.create(-1))
        return promise
    }

    override fun handlePolicyRedirect(
        redirectType: RedirectType,
        policyId: String?,
        userId: String?,
        additionalParameters: JSONObject?,
        clientContext: Map<String, Any>?
    ): Promise<RedirectInput, Void> {
        // Policy redirects are not supported, so every redirect type throws.
        throw UnsupportedOperationException(unsupportedMessage)
    }

    override fun endActivityIndicator(
        actionContext: PolicyAction?,
        clientContext: Map<String, Any>?
    ) {
        // The indicator calls pass the same wrapped context as the action events, so the handler
        // can match each hide call to its action.
        obdeVikUIHandler.hideActivityIndicator(
            wrapWithActionContext(
                clientContext,
                actionContext
            )
        )
    }

    override fun startActivityIndicator(
        actionContext: PolicyAction?,
        clientContext: Map<String, Any>?
    ) {
        // Gets null context under the same rule as the other wrapped calls: when either the client
        // context or the action context is missing, the handler receives null.
        obdeVikUIHandler.showActivityIndicator(
            wrapWithActionContext(
                clientContext,
                actionContext
            )
        )
    }

    override fun handleAuthenticatorUnregistration(
        description: AuthenticatorDescription,
        isPlaceholder: Boolean,
        actionContext: PolicyAction?,
        clientContext: Map<String, Any>?
    ): Promise<UnregistrationInput, Void> {
        val promise = Promise<UnregistrationInput, Void>()
        // Unregistration is answered with 0 right away, and the handler is not asked. description,
        // isPlaceholder and both contexts are not used.
        promise.complete(UnregistrationInput.create(0))
        return promise
    }

    override fun startActivity(
        intent: Intent,
        reason: StartActivityReason,
        actionContext: PolicyAction?,
        clientContext: Map<String, Any>?
    ) {
        // Launching an Intent for the SDK is not supported, so every reason throws the shared
        // exception.
        throw UnsupportedOperationException(unsupportedMessage)
    }

    // endregion Control Flow Others

}
