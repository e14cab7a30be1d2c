// Stand-in for the Transmit SDK's builder of its client (obfuscated ym.BaseAmountEntryUseCase), which no
// registry serves. TransmitSDK.getInstance() builds one client from it. Sign-in stand-in: settings calls are
// accepted and ignored, initialize/reset/session calls resolve true, every policy, authentication or
// bind call is rejected with a general error (no Transmit server here), and user queries answer "none".
package ym;

import android.content.Context;

import com.ts.mobile.sdk.*;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import promise.Promise;

public class BaseAmountEntryUseCase {

    private final Context context;

    public BaseAmountEntryUseCase(Context context) {
        this.context = context;
    }

    public void prepare() {
    }

    public TransmitSDKXm build() {
        return new Client();
    }

    private static <T> Promise<T, AuthenticationError> resolved(T value) {
        Promise<T, AuthenticationError> promise = new Promise<>();
        promise.resolve(value);
        return promise;
    }

    private static <T> Promise<T, AuthenticationError> unavailable() {
        Promise<T, AuthenticationError> promise = new Promise<>();
        promise.reject(AuthenticationError.createApplicationGeneratedGeneralError("Transmit SDK not available", new JSONObject()));
        return promise;
    }

    private static final class Client implements TransmitSDKXm {

        @Override
        public void setConnectionSettings(SDKConnectionSettings settings) {
        }

        @Override
        public void setEnabledCollectors(List<CollectorType> collectors) {
        }

        @Override
        public void setClientCryptoSettings(ClientCryptoSettings settings) {
        }

        @Override
        public void setLogLevel(LogLevel logLevel) {
        }

        @Override
        public Promise<Boolean, AuthenticationError> initialize() {
            return resolved(Boolean.TRUE);
        }

        @Override
        public Promise<Boolean, AuthenticationError> resetCurrentSession() {
            return resolved(Boolean.TRUE);
        }

        @Override
        public Promise<AuthenticationResult, AuthenticationError> invokeAnonymousPolicy(String policyName, JSONObject input, Map<String, Object> parameters) {
            return unavailable();
        }

        @Override
        public Promise<AuthenticationResult, AuthenticationError> invokeAnonymousPolicyWithOptions(String policyName, JSONObject input, Map<String, Object> parameters, AnonymousPolicyInvocationOptions options) {
            return unavailable();
        }

        @Override
        public Promise<AuthenticationResult, AuthenticationError> invokeAnonymousPolicyWithInlineInvokeResponse(JSONObject input, Map<String, Object> parameters) {
            return unavailable();
        }

        @Override
        public Promise<AuthenticationResult, AuthenticationError> invokePolicy(String policyName, JSONObject input, Map<String, Object> parameters) {
            return unavailable();
        }

        @Override
        public Promise<AuthenticationResult, AuthenticationError> invokePolicyWithOptions(String policyName, JSONObject input, Map<String, Object> parameters, PolicyInvocationOptions options) {
            return unavailable();
        }

        @Override
        public Promise<AuthenticationResult, AuthenticationError> authenticate(String userId, String policyName, JSONObject input, Map<String, Object> parameters) {
            return unavailable();
        }

        @Override
        public Promise<AuthenticationResult, AuthenticationError> authenticateWithOptions(String userId, String policyName, JSONObject input, Map<String, Object> parameters, AuthenticateInvocationOptions options) {
            return unavailable();
        }

        @Override
        public Promise<AuthenticationResult, AuthenticationError> bind(String userId, JSONObject input, Map<String, Object> parameters) {
            return unavailable();
        }

        @Override
        public Promise<AuthenticationResult, AuthenticationError> bindWithOptions(String userId, JSONObject input, Map<String, Object> parameters, BindInvocationOptions options) {
            return unavailable();
        }

        @Override
        public Promise<AuthenticationResult, AuthenticationError> resumeSuspendedControlFlow(SuspensionContext suspensionContext, JSONObject inputResponse, Map<String, Object> parameters) {
            return unavailable();
        }

        @Override
        public void cancelCurrentRunningControlFlow() {
        }

        @Override
        public Promise<Boolean, AuthenticationError> startDeviceManagementSession(Map<String, Object> parameters) {
            return resolved(Boolean.TRUE);
        }

        @Override
        public Promise<Boolean, AuthenticationError> startTotpSessionForUser(String userId, Boolean withChange, String policyName, Map<String, Object> parameters) {
            return resolved(Boolean.TRUE);
        }

        @Override
        public Boolean isBoundForUser(String userId) {
            return Boolean.FALSE;
        }

        @Override
        public Promise<Boolean, AuthenticationError> logout() {
            return resolved(Boolean.TRUE);
        }

        @Override
        public Promise<Boolean, AuthenticationError> startApprovalsSessionForCurrentSession(Map<String, Object> parameters) {
            return resolved(Boolean.TRUE);
        }

        @Override
        public Promise<Boolean, AuthenticationError> startApprovalsSessionForPushedRequest(MobileApprovePushRequestPayload pushRequestData, Map<String, Object> parameters) {
            return resolved(Boolean.TRUE);
        }

        @Override
        public Promise<Boolean, AuthenticationError> startApprovalsSessionForPushedRequestWithOptions(MobileApprovePushRequestPayload pushRequestData, Map<String, Object> parameters, ApprovalPolicyInvocationOptions options) {
            return resolved(Boolean.TRUE);
        }

        @Override
        public PushRequestPayload pushRequestPayloadFromJSON(JSONObject payload) {
            return null;
        }

        @Override
        public Promise<Boolean, AuthenticationError> startAuthenticationConfiguration(Map<String, Object> parameters) {
            return resolved(Boolean.TRUE);
        }

        @Override
        public Promise<Boolean, AuthenticationError> startAuthenticationConfigurationWithToken(String token, Map<String, Object> parameters) {
            return resolved(Boolean.TRUE);
        }

        @Override
        public Boolean isTotpProvisionedForUser(String userId, String totpServiceId) {
            return Boolean.FALSE;
        }

        @Override
        public void installPlugin(String pluginId, JSONObject properties) {
        }

        @Override
        public Promise<Boolean, AuthenticationError> startTotpSessionWithRequest(TotpGenerationRequest request, Map<String, Object> parameters) {
            return resolved(Boolean.TRUE);
        }

        @Override
        public TotpGenerationRequest totpGenerationRequestForUserFromCanonicalString(String userId, String canonicalString) throws AuthenticationError {
            return null;
        }

        @Override
        public void setPushToken(String token) {
        }

        @Override
        public VersionInfo getVersionInfo() {
            return null;
        }

        @Override
        public Promise<Boolean, AuthenticationError> setLocale(String languageTag) {
            return resolved(Boolean.TRUE);
        }

        @Override
        public void setUiAssetsDownloadMode(UIAssetsDownloadMode mode) {
        }

        @Override
        public void setUiHandler(UIHandler handler) throws AuthenticationError {
        }

        @Override
        public List<String> getKnownUserIds() {
            return new ArrayList<>();
        }

        @Override
        public List<String> getBoundUserIds() {
            return new ArrayList<>();
        }

        @Override
        public void setInvalidUserRecordRecoveryMode(InvalidUserRecordRecoveryMode invalidUserRecordRecoveryMode) {
        }

        @Override
        public void clearDataForUser(String userId) throws AuthenticationError {
        }

        @Override
        public void clearAllData() throws AuthenticationError {
        }

        @Override
        public List<UserInfo> getUsersInfo() {
            return new ArrayList<>();
        }

        @Override
        public UserInfo getUserInfo(String userId) {
            return null;
        }

        @Override
        public void setClientApiLevel(Integer apiLevel) {
        }

        @Override
        public Promise<String, AuthenticationError> generateDebugPinForControlFlow(Map<String, Object> inputChallenges) {
            return unavailable();
        }

        @Override
        public void setEnabledCollectorsForAnonymousJourneys(List<CollectorType> collectors) {
        }

        @Override
        public void setExternalLogger(TransmitSDKLogger logger) {
        }

        @Override
        public void setTransportProvider(TransportProvider provider) {
        }
    }
}
