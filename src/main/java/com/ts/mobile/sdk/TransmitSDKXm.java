package com.ts.mobile.sdk;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import promise.Promise;

/**
 * The entry point to the SDK.
 */
public interface TransmitSDKXm {

    /**
     * setConnectionSettings and setEnabledCollectors must be called before initialize. Most
     * operations return a Promise that fails with AuthenticationError. The synchronous ones that
     * declare it, such as clearDataForUser, clearAllData, setUiHandler and
     * totpGenerationRequestForUserFromCanonicalString, throw it instead. resetCurrentSession
     * clears session data, so new connection settings or another user can be chosen.
     * clearDataForUser and clearAllData are destructive, so callers must stop using the affected
     * user ids first. cancelCurrentRunningControlFlow does not reject the flow with a new error
     * type; the flow's promise ends either as cannotComplete or as success if the flow had already
     * finished. getKnownUserIds and getBoundUserIds are deprecated; getUsersInfo and getUserInfo
     * are the non-deprecated ways to read users.
     */
    String __tarsusInterfaceName = "TransmitSDKXm";

    // region Setup

    /**
     * Must be called prior to initialize.
     *
     * @param settings The connection description.
     */
    void setConnectionSettings(SDKConnectionSettings settings);


    /**
     * Must be called prior to initialize.
     *
     * @param collectors The enabled signal collectors. They will be used for anonymous journeys, or if they are not explicitly set for a user session.
     */
    void setEnabledCollectors(List<CollectorType> collectors);


    /**
     * Set the settings for client cryptography.
     *
     * @param settings The settings for client cryptography.
     */
    void setClientCryptoSettings(ClientCryptoSettings settings);

    /**
     * Set the logging level.
     *
     * @param logLevel the level of logging to perform.
     */
    void setLogLevel(LogLevel logLevel);

    /**
     * Initialize the SDK, and prepare it for usage.
     */
    Promise<Boolean, AuthenticationError> initialize();

    // endregion


    /**
     * Reset the current session if available (clears all session data and allows setting new SDK connection or selecting another user).
     */
    Promise<Boolean, AuthenticationError> resetCurrentSession();


    // region Invocation

    Promise<AuthenticationResult, AuthenticationError> invokeAnonymousPolicy(
            String policyName,
            JSONObject input,
            Map<String, Object> parameters);

    /**
     * Version of invokeAnonymousPolicy that enables setting invocation-specific options.
     *
     * @param policyName The name of the policy to invoke.
     * @param input Any initial information to send to the policy.
     * @param parameters Any parameters to send to UI handler.
     * @param options Invocation-specific options.
     */
    Promise<AuthenticationResult, AuthenticationError> invokeAnonymousPolicyWithOptions(
            String policyName,
            JSONObject input,
            Map<String, Object> parameters,
            AnonymousPolicyInvocationOptions options);

    /**
     * Version of invokeAnonymousPolicy that enables using Inline Invoke payload.
     *
     * @param input The inline invoke payload.
     *
     * @param parameters Any parameters to send to UI handler.
     */
    Promise<AuthenticationResult, AuthenticationError> invokeAnonymousPolicyWithInlineInvokeResponse(
            JSONObject input,
            Map<String, Object> parameters);

    /**
     * Base form of invokePolicyWithOptions, without PolicyInvocationOptions. input goes to the
     * policy, and parameters go to the UI handler callbacks.
     */
    Promise<AuthenticationResult, AuthenticationError> invokePolicy(String policyName,
                                                                    JSONObject input,
                                                                    Map<String, Object> parameters);


    /**
     * Version of invokePolicy that enables setting invocation-specific options.
     *
     * @param policyName The name of the policy to invoke.
     * @param input Any initial information to send to the policy.
     * @param parameters Any parameters to send to UI handler.
     * @param options Invocation-specific options.
     */
    Promise<AuthenticationResult, AuthenticationError> invokePolicyWithOptions(String policyName,
                                                                        JSONObject input,
                                                                        Map<String, Object> parameters,
                                                                        PolicyInvocationOptions options);

    /**
     * The user must already be bound to this device before a policy runs for them; isBoundForUser
     * checks that without a network call. input goes to the policy, and parameters go to the UI
     * handler.
     */
    Promise<AuthenticationResult, AuthenticationError> authenticate(String userId,
                                                                     String policyName,
                                                                     JSONObject input,
                                                                     Map<String, Object> parameters);

    /**
     * Version of authenticate that enables setting invocation-specific options.
     *
     * @param userId The Id of the user for whom the policy will be invoked. Note that the user must be bound to the device prior
     *               to invoking a policy for that user.
     * @param policyName The name of the policy to invoke.
     * @param input Any initial information to send to the policy.
     * @param parameters Any parameters to send to UI handler.
     * @param options Invocation-specific options.
     */
    Promise<AuthenticationResult, AuthenticationError> authenticateWithOptions(String userId,
                                                                               String policyName,
                                                                               JSONObject input,
                                                                               Map<String, Object> parameters,
                                                                               AuthenticateInvocationOptions options);

    /**
     * Base form of bindWithOptions. Binding is what authenticate requires beforehand for the same
     * userId.
     */
    Promise<AuthenticationResult, AuthenticationError> bind(String userId,
                                                             JSONObject input,
                                                             Map<String, Object> parameters);

    /**
     * Version of bind that enables setting invocation-specific options.
     *
     * @param userId The Id of the user to bind.
     * @param input Any initial information to send to the policy.
     * @param parameters Any parameters to send to UI handler.
     * @param options Invocation-specific options.
     */
    Promise<AuthenticationResult, AuthenticationError> bindWithOptions(String userId,
                                                                       JSONObject input,
                                                                       Map<String, Object> parameters,
                                                                       BindInvocationOptions options);

    /**
     * Continues a flow from a SuspensionContext. It resolves and fails with the same types as the
     * invoke and authenticate methods, so one result handler can serve all of them.
     */
    Promise<AuthenticationResult, AuthenticationError> resumeSuspendedControlFlow(SuspensionContext suspensionContext,
                                                                                   JSONObject inputResponse,
                                                                                   Map<String, Object> parameters);

    /**
     * Asks the SDK to stop any currently running control flow.
     *
     * If you've launched a control flow and need to cancel it, call this method. If a control flow is running, the SDK
     * will attempt to stop it by throwing a `cannotComplete` exception, unless the flow already completed and resolved
     * the invokePolicy promise.
     *
     * In any case, the result of the flow (e.g. via the promise) will be `cannotComplete` or success.
     */
    void cancelCurrentRunningControlFlow();

    // endregion

    // region Other flows

    /**
     * Start a device management session.
     */
    Promise<Boolean, AuthenticationError> startDeviceManagementSession(Map<String, Object> parameters);

    /**
     * Start a session for supporting TOTP flows.
     *
     * @param userId     The user's ID.
     * @param withChange true if this operation would change the user's TOTP enablement state.
     * @param policyName Optional policy name. If a value is given, completing the session will invoke the given policy in this SDK.
     *                   Only existing policies are supported.
     * @return A promise to the result of establishing the session.
     */
    Promise<Boolean, AuthenticationError> startTotpSessionForUser(
            String userId,
            Boolean withChange,
            String policyName,
            Map<String, Object> parameters);


    /**
     * Returns a Boolean value indicating whether a user is already registered on this device.
     *
     * @param userId The ID of the user.
     * @return true if the user is currently registered.
     */
    Boolean isBoundForUser(String userId);


    /**
     * Log out of the SDK.
     *
     *
     * @return A promise to the success result of logging out. Succeeds when all users have been logged out
     *              of the SDK.
     */
    Promise<Boolean, AuthenticationError> logout();

    /**
     * Start a session for supporting simultaneous authentication across devices feature. The resulting
     * {@link UIApprovalsSession} allows management of approval requests.
     *
     * @param parameters Additional parameters to send to the UI callbacks
     */
    Promise<Boolean, AuthenticationError> startApprovalsSessionForCurrentSession(Map<String, Object> parameters);

    /**
     * Start a session for handling cross device approval request coming from a push notification.
     *
     * @param pushRequestData push notification data
     * @param parameters Additional parameters to send to the UI callbacks
     */
    Promise<Boolean, AuthenticationError> startApprovalsSessionForPushedRequest(MobileApprovePushRequestPayload pushRequestData, Map<String, Object> parameters);

    /**
     * Advanced version of startApprovalsSessionForPushedRequest that enabled overriding various invocation options
     * @param pushRequestData push notification data
     * @param parameters additional parameters to send to the UI callbacks
     * @param options invocation options
     */
    Promise<Boolean, AuthenticationError> startApprovalsSessionForPushedRequestWithOptions(MobileApprovePushRequestPayload pushRequestData, Map<String, Object> parameters, ApprovalPolicyInvocationOptions options);

    /**
     * Create a {@link PushRequestPayload} from a push notification payload.
     *
     * @param payload The push notification payload.
     */
    PushRequestPayload pushRequestPayloadFromJSON(JSONObject payload);

    /**
     * Start a new flow for authentication configuration, using the current user's session.
     * @param parameters additional parameters to send to the UI callbacks
     */

    Promise<Boolean, AuthenticationError> startAuthenticationConfiguration(Map<String, Object> parameters);


    /**
     * Start a new flow for authentication configuration, using a temporary session otherwise initialized with a token.
     * @param parameters additional parameters to send to the UI callbacks
     * @param token server-provided token to authorize management
     */
    Promise<Boolean, AuthenticationError> startAuthenticationConfigurationWithToken(String token, Map<String, Object> parameters);

    /**
     * Synchronous and returns a boxed Boolean rather than a Promise. The answer is per user and
     * per TOTP service id, so the same user can differ between services.
     */
    Boolean isTotpProvisionedForUser(String userId, String totpServiceId);
    /**
     * Returns nothing and declares no exception, so the caller gets no result or failure signal
     * from this call.
     */
    void installPlugin(String pluginId, JSONObject properties);

    /**
     * For TOTP users: start TOTP provisioning as a standalone flow
     * @param parameters parameters to send to the UI callbacks
     * @return Promise<Boolean, AuthenticationError>
     */
    Promise<Boolean, AuthenticationError> startTotpSessionWithRequest(
            TotpGenerationRequest request, Map<String, Object> parameters);

    /**
     * For TOTP users: create a request for start a TOTP provisioning
     * @param userId userId to start session for
     * @param canonicalString Raw QR data received from the QR code deep link
     * @return TotpGenerationRequest
     */
    TotpGenerationRequest totpGenerationRequestForUserFromCanonicalString(String userId, String canonicalString) throws AuthenticationError;

    // region Persistent Push Token

    /**
     * Set the push notification token for this device.
     *
     * @param token The base 64 push notification token.
     */
    void setPushToken(String token);
    // endregion

    /**
     * Provides information about available SDK versions, compatible SDK/server versions, etc.
     */
    VersionInfo getVersionInfo();

    /**
     * Update the locale of the application, using a BCP 47 Language Tag. Use this if you wish to override the app locale
     * so that SDK errors and any localized server responses are in a different language than the OS default.
     *
     * @param languageTag The BCP47 language tag.
     * @return Returns true if the language tag is understood and successfully applied as the app locale.
     */
    Promise<Boolean, AuthenticationError> setLocale(String languageTag);

    /**
     * Sets UI assets download mode.
     */
    void setUiAssetsDownloadMode(UIAssetsDownloadMode mode);

    /**
     * Set the UI handler that the SDK uses for user interaction.
     */
    void setUiHandler(UIHandler handler) throws AuthenticationError;


    /**
     * @return Set of user IDs known locally known by the SDK. These are not users existing on the server.
     */
    @Deprecated()
    List<String> getKnownUserIds();

    /**
     * Return user IDs known by the SDK that are also currently bound to the device.
     */
    @Deprecated()
    List<String> getBoundUserIds();

    /**
     * Set the mode for recovering from invalid user records.
     *
     * The SDK may return `AuthenticationError.userRecordInvalid` on various operations with an unbound user in
     * certain cases. Use this mode to select whether to remove them.
     *
     * Default value is removal.
     */
    void setInvalidUserRecordRecoveryMode(InvalidUserRecordRecoveryMode invalidUserRecordRecoveryMode);

    /**
     * Clear SDK data for a specific user.
     *
     * WARNING: destructive operation. This action will internally deregister users from the SDK. Before doing this, you must make sure
     * you no longer use (or expect to use) this user id.
     */
    void clearDataForUser(String userId) throws AuthenticationError;


    /**
     * Clear data for all users.
     *
     * WARNING: destructive operation. You must make sure you do not use any of the current user ids.
     */
    void clearAllData() throws AuthenticationError;

    /**
     * Returns information about the device and the SDK user on this device.
     */
    List<UserInfo> getUsersInfo();

    /**
     * Returns information about the device and the SDK user on this device, for a specific user.
     */
    UserInfo getUserInfo(String userId);

    /**
     * Set the client build's API Level.
     *
     * API level is used by the server to account for different hints regarding the build.
     *
     * @param apiLevel The client API level.
     */
    void setClientApiLevel(Integer  apiLevel);

    /**
     * Generates a special `debugPin` for `clientSDK_DEBUG` authenticator (available for SDKs built with DEBUG).
     *
     * Note: The pin code will only work for the authenticator instance created correspondingly in the flow.
     *
     * @param  inputChallenges collection of unique challenges (base64) from each instance generated for the flow.
     */
    Promise<String, AuthenticationError> generateDebugPinForControlFlow(Map<String, Object> inputChallenges);

    /**
     * Enabled collectors for anonymous journeys. If you do not set this, then the collectors set enabled via {@link TransmitSDKXm#setEnabledCollectors(java.util.List)} are used.
     *
     * @param collectors The enabled signal collectors.
     */
    void setEnabledCollectorsForAnonymousJourneys(List<CollectorType> collectors);


    /**
     * Set the logger, enabling you to integrate it in to your existing logging system.
     *
     * @param logger The logger to set.
     */
    void setExternalLogger(TransmitSDKLogger logger);


    /**
     * Set the transport provider for the SDK.
     *
     * @param provider The transport provider.
     */
    void setTransportProvider(TransportProvider provider);
    // endregion
}
