package com.ts.mobile.sdk;

import android.content.Intent;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import promise.Promise;

/**
 * Delegate that you supply to the SDK.
 */
public interface UIHandler {

    /**
     * The SDK calls these methods, and they are set with TransmitSDKXm.setUiHandler. Promises
     * returned here fail with Void, so a rejection carries no reason. Where the result type is
     * InputOrControlResponse, return a control request to decline with a specific intent. The
     * parameters argument carries policy context that authenticators may not understand.
     */
    String __tarsusInterfaceName = "UIHandler";

    // region Authenticator input for flows

    Promise<JsonDataProcessingResult, Void> processJsonData(JSONObject json, PolicyAction policyAction, Map<String, Object> parameters);

    /**
     * Handle a redirect to an external web view. The flow will surface the request, and not resume until you return the
     * {@linkplain RedirectInput} that comes from the external page, containing query parameters that
     * represent the authorization code or site error code.
     *
     * You may also cancel the promise, or return a control request to indicate that the redirect could not be
     * honoured.
     *
     * @param redirectType The type of redirect expected.
     * @param redirectUri The redirect URI to use.
     * @param error optional error to be displayed to the user.
     * @param context Optional additional context passed by the policy to help you facilitate the redirect.
     * @param parameters Optional parameters to this operation.
     *                   These provide additional context to policy, and may not be understood by authenticators.
     */
        Promise<RedirectInput, Void> handlePolicyRedirect(RedirectType redirectType, String redirectUri, String error, JSONObject context, Map<String, Object> parameters);

    /**
     * Method called when policy confirmed it rejects the request but the user was unable to be notified of the rejection
     * using any other method.
     *
     * @param title The title of the rejection message.
     * @param desc The rejection message.
     * @param error Optional error name.
     * @param context Optional additional context to aid in understanding this object.
     * @param policyAction The policy action.
     * @param parameters Optional parameters to this operation.
     *                   These provide additional context to policy, and may not be understood by authenticators.
     * @return A promise Future to previous question (retry or cancel).
     */
    Promise<ConfirmationInput, Void> handlePolicyRejection(String title, String desc, String error, JSONObject context, PolicyAction policyAction, Map<String, Object> parameters);

    /**
     * Resolves with the same ConfirmationInput type as handlePolicyRejection and
     * getInformationResponse, so one confirmation path can serve all three prompts.
     */
    Promise<ConfirmationInput, Void> getConfirmationInput(
            String title,
            String description,
            String confirmButtonTitle,
            String cancelButtonTitle,
            PolicyAction policyAction,
            Map<String, Object> parameters);

    /**
     * One-button variant: only buttonTitle is given, unlike getConfirmationInput's confirm and
     * cancel titles.
     */
    Promise<ConfirmationInput, Void> getInformationResponse(String title, String description, String buttonTitle, PolicyAction policyAction, Map<String, Object> parameters);

    /**
     * isFullUnregistration is a boxed Boolean and may be null. Resolve with an UnregistrationInput
     * for the given authenticator.
     */
    Promise<UnregistrationInput, Void> handleAuthenticatorUnregistration(
            AuthenticatorDescription authenticatorDescription,
            Boolean isFullUnregistration,
            PolicyAction policyAction,
            Map<String, Object> parameters);

    /**
     * Let the user select an authenticator from the given options.
     *
     * @param authenticatorOptions list of options to allow selecting concrete authenticator
     * @param policyAction The policy action.
     * @param parameters Optional parameters to this operation.
     *                   These provide additional context to policy, and may not be understood by authenticators.
     */
    Promise<AuthenticatorSelectionResult, Void> selectAuthenticator(
        List<AuthenticationOption> authenticatorOptions,
        PolicyAction policyAction,
        Map<String, Object> parameters
    );

    // endregion

    void startActivityIndicator(PolicyAction policyAction, Map<String, Object> parameters);

    /**
     * Pairs with startActivityIndicator; both receive the same kind of policy action and
     * parameters, so the indicator can be matched to its action.
     */
    void endActivityIndicator(PolicyAction policyAction, Map<String, Object> parameters);

    /**
     * Answered synchronously with a boxed Boolean rather than a promise. Return TRUE or FALSE
     * explicitly instead of null.
     */
    Boolean shouldIncludeDisabledAuthenticatorsInMenu(PolicyAction policyAction, Map<String, Object> parameters);

    /**
     * Notifies that flow is starting.
     *
     * @param parameters Optional parameters to this operation.
     *                   These provide additional context to policy, and may not be understood by authenticators.
     */
    void controlFlowStarting(Map<String, Object> parameters);

    /**
     * Notifies that flow is ending.
     *
     * @param error Error details, or null if the flow ended successfully.
     * @param parameters Optional parameters to this operation.
     *                   These provide additional context to policy, and may not be understood by authenticators.
     */
    void controlFlowEnded(AuthenticationError error, Map<String, Object> parameters);

    /**
     * Notifies that action is starting.
     *
     * @param action The action about to be executed.
     * @param parameters Optional parameters to this operation.
     *                   These provide additional context to policy, and may not be understood by authenticators.
     */
    void controlFlowActionStarting(PolicyAction action, Map<String, Object> parameters);

    /**
     * Notifies that action has ended.
     *
     * @param error Error details, or null if the action ended successfully.
     * @param action The action that ended.
     * @param parameters Optional parameters to this operation.
     *                   These provide additional context to policy, and may not be understood by authenticators.
     */
    void controlFlowActionEnded(AuthenticationError error, PolicyAction action, Map<String, Object> parameters);


    /**
     * Notifies that cancellation request has been made. You should dismiss any UIAuthenticatorSession prompts
     * before returning from this method.
     *
     * @param parameters Optional parameters to this operation.
     *                   These provide additional context to policy, and may not be understood by authenticators.
     */
    void controlFlowCancelled(Map<String, Object> parameters);

    /**
     * Get a response to a cancellation request. For example, to be presented on a toolbar.
     *
     * @param controlRequestTypes The types of control requests supported by the strategy.
     * @param session The session provided to the SDK, for use in presenting UI.
     */
    Promise<ControlRequest, Void> controlOptionForCancellationRequestInSession(
            List<ControlRequestType> controlRequestTypes,
            UIAuthenticatorSession<InputResponseType> session);

    // endregion


    // region Authenticator form

    UIDeviceManagementSession createDeviceManagementSession(String userId);

    // endregion

    UIApprovalsSession createApprovalsSession(String userId);

    /**
     * Like createDeviceManagementSession and createApprovalsSession, this takes only the user id,
     * with no PolicyAction or parameters.
     */
    UIAuthenticationConfigurationSession createAuthenticationConfigurationSession(String userId);

    // region Authenticator input
    /**
     * Initiate a session for handling alternative local biometrics authentication.
     *
     * @param userId The user ID that has an enrolled device biometrics authenticator.
     * @param prompt The prompt to be displayed during the user authentication request.
     */
    UIAuthenticatorSession<DeviceBiometricsInput> createDeviceBiometricsAuthSession(String userId, String prompt);

    /**
     * A new session for starting a CameraStep. Use this for non-discoverable authenticators.
     *
     * @param userId The user ID associated with the authenticator input request.
     * @param hint   If not null (may be null, depends on authenticator settings), is a string describing the step for presentation. For example:
     *               "Please pulse and blink, within 3 seconds". You may use this hint to configure your UI layer - for example display or not the face-specific UI blocks.
     */
    @Deprecated
    UIMultiInputAuthenticationSession<CameraInputResponse, CameraAcquisitionStepDescription> createFaceAuthSession(String userId, String hint);

    /**
     * Non-deprecated face session; createFaceAuthSession is the deprecated multi-input form.
     */
    UIAuthenticatorSession<NativeFaceInput> createNativeFaceAuthSession(String userId, String hint);

    /**
     * Initiate a session for handling FIDO 2.0 authenticator input requests.
     *
     * @param userId The user ID associated with the authenticator input request.
     * @param optionsJsonString The Fido 2.0 options.
     */
    UIAuthenticatorSession<Fido2InputResponse> createFido2AuthSession(String userId, String optionsJsonString);

    /**
     * Initiate a session for handling fingerprint authenticator input requests.
     *
     * @param userId The user ID associated with the authenticator input request.
     * @param prompt The prompt to be displayed during the user authentication request.
     */
    UIAuthenticatorSession<FingerprintInput> createFingerprintAuthSession(String userId, String prompt);

    /**
     * Receives the session returned by createFingerprintAuthSession, so the controller works on
     * that same session.
     */
    FingerprintPromptController createFingerprintPromptController(UIAuthenticatorSession<FingerprintInput> session);

    /**
     * Initiate a session for handling QR confirmation authenticator input requests.
     *
     * @param userId The user ID associated with the authenticator input request.
     * @param qrPayload The unwrapped payload of the QR code.
     * @param qrSignature The signature of the QR payload.
     */
    UIAuthenticatorSessionMobileApprove createMobileApproveAuthSession(String userId, String qrPayload, String qrSignature);

    /**
     * Initiate a session for handling OTP authentication.
     *
     * @param userId The user ID associated with the authenticator input request.
     * @param otpTargets The available OTP targets.
     * @param selectedTarget The selected OTP target.
     */
    UIAuthenticatorSessionOtp createOtpAuthSession(
            String userId,
            String channelId,
            List<OtpTarget> otpTargets,
            OtpTarget selectedTarget
    );

    /**
     * Password session; prompt is the text shown to the user, as in the other create methods.
     */
    UIAuthenticatorSession<PasswordInput> createPasswordAuthSession(String userId, String prompt);

    /**
     * Initiate a session for handling pattern authentication. The SDK will ask the user for a pattern input that has at
     * least `minLength` and at most `maxLength` relay points.
     *
     * @param userId The user ID associated with the authenticator input request.
     * @param minLength The minimum length of the pattern.
     * @param maxLength The maximum length of the pattern.
     */
    UIAuthenticatorSession<PatternInput> createPatternAuthSession(String userId, String prompt, Integer minLength, Integer maxLength);

    /**
     * Initiate a session for handling PIN authentication. The SDK will ask the user for a pin input that has `pinCodeLength` digits.
     *
     * @param userId The user ID associated with the authenticator input request.
     * @param pinCodeLength The length of the PIN input requested.
     */
    UIAuthenticatorSession<PinInput> createPinAuthSession(String userId, String hint, Integer pinCodeLength);

    /**
     * All display data for the authenticator arrives as separate strings; no
     * AuthenticatorDescription is passed here.
     */
    UIAuthenticatorSession<PlaceholderInputResponse> createPlaceholderAuthSession(String userId, String authenticatorId, String authenticatorName, String authenticatorIconUrl, String authenticatorDescription, String hint);

    /**
     * A new session for starting a SecurityQuestions input. Use this for non-discoverable authenticators.
     *
     * @param userId The user ID associated with the authenticator input request.
     * @param hint   If not null (may be null, depends on authenticator settings), is a string describing the step for presentation.
     */
    UIMultiInputAuthenticationSession<SecurityQuestionInputResponse, SecurityQuestionStepDescription> createSecurityQuestionAuthSession(String userId, String hint);

    /**
     * Returns the TOTP-specific session type, not a generic UIAuthenticatorSession.
     */
    UIAuthenticatorSessionTotp createTotpAuthSession(String userId, String hint);

    /**
     * Voice input arrives as AudioInputResponse across steps described by
     * AudioAcquisitionStepDescription.
     */
    UIMultiInputAuthenticationSession<AudioInputResponse, AudioAcquisitionStepDescription> createVoiceAuthSession(String userId, String hint);

    // endregion

    // region CPI

    UIPromotionSession createRegistrationPromotionSession(String userId, PolicyAction policyAction);

    /**
     * Starts TOTP generation session that handle custom view for the QR code.
     * @param userId the user id
     * @param authenticatorId optional parm that will allow support multiple authenticators of this type
     * @return UITotpGenerationSession
     */
    UITotpGenerationSession createTotpGenerationSession(String userId, String authenticatorId);

    /**
     * Open application to scan QR code session.
     * @param policyAction The policy action.
     * @param parameters Optional parameters to this operation.
     *                   These provide additional context to policy, and may not be understood by authenticators.
     */
    ScanQrSession createScanQrSession(PolicyAction policyAction, Map<String, Object> parameters);

    /**
     * Opens the OS Intent view and starts an activity for a result.
     * @param intent Android Intent
     * @param reason The reason for starting the activity.
     * @param policyAction The policy action.
     * @param parameters Optional parameters to this operation.
     *                   These provide additional context to policy, and may not be understood by authenticators.
     */
    void startActivity(Intent intent, StartActivityReason reason, PolicyAction policyAction, Map<String, Object> parameters);

    /**
     * @param policyAction The policy action.
     * @param parameters Optional parameters to this operation.
     *                   These provide additional context to policy, and may not be understood by authenticators.
     * @return The session for waiting on a ticket.
     */
    UITicketWaitSession createTicketWaitSession(PolicyAction policyAction, Map<String, Object> parameters);

    /**
     * Called to confirm that biometrics authentication can continue after a change has occurred.
     * @param authenticatorDescription The description of the authenticator.
     * @param parameters Optional parameters to this operation.
     *                   These provide additional context to policy, and may not be understood by authenticators.
     */
    Promise<Boolean, Void> localAuthenticatorInvalidated(AuthenticatorDescription authenticatorDescription, Map<String, Object> parameters);

    /**
     * There is no PolicyAction or parameters. formName and formData are all the UI gets, and
     * formData later arrives in UIFormSession.startSession.
     */
    UIFormSession createFormSession(String formName, JSONObject formData);

    /**
     * Resolve with one of availableFallbackOptions. The session is passed so the choice can be
     * shown in its UI, as with controlOptionForCancellationRequestInSession.
     */
    Promise<AuthenticatorFallbackAction, Void> selectAuthenticatorFallbackAction(
            List<AuthenticatorFallbackAction> availableFallbackOptions,
            AuthenticatorDescription authDescription,
            UIAuthenticatorSession<InputResponseType> session,
            PolicyAction policyAction,
            Map<String, Object> parameters
    );
}
