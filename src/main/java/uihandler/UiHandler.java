/*
 * The calls fall into three kinds: factories that return an authenticator session or fingerprint
 * prompt, void callbacks through which the flow reports messages, events, action states, responses
 * and logs, and choosers that return one option picked from a list offered. getAuthState alone
 * answers later, through a Single rather than a plain return value.
 */
package uihandler;

import app.identity.action.ActionState;
import app.selection2.SelectionState;

import auth.result.AuthState;

import authenticator.SelectionDescription;

import authflow.AuthFlow;

import com.renvetro.mpe.capability.secure.identity.domain.models.action.SecureFallbackAction;
import com.renvetro.mpe.capability.secure.identity.domain.models.type.SecureControlRequestType;

import fingerprint.FingerprintPrompt;

import java.util.List;
import java.util.Map;

import option.SecureAuthOption;

import org.json.JSONObject;

import policy.PolicyActionSource;

import io.reactivex.rxjava3.core.Single;

/**
 * The app's authentication UI as the secure-identity flows call it (DefaultSecureUiHandler and its
 * subclasses): the authenticator sessions it builds, the choices it makes and the flow events it
 * receives.
 */
public interface UiHandler {

    /**
     * The password session takes the placeholder's name and type, the prompt title, the username,
     * and two opaque strings: the authenticator's configured data and the server payload.
     */
    AuthFlow.PasswordAuthSession createPasswordSession(String placeholderName, String placeholderType, String title,
            String username, String authenticatorConfiguredData, String serverPayload);

    AuthFlow.FingerprintAuthSession createFingerprintAuthSession(String title, String username);

    AuthFlow.DeviceBiometricsSession createDeviceBiometricsSession();

    FingerprintPrompt createFingerprintController();

    void onBiometricStateChanged(SelectionDescription description);

    void showMessage(String heading, String subHeading, String offset, Map<String, ?> meta);

    void onEvent(Map<String, ?> eventMap);

    void onActionState(ActionState state);

    void onResponse(JSONObject data, Map<String, ?> meta);

    void onLog(Map<String, ?> log);

    SelectionState selectOption(List<SecureAuthOption> availableOptions, Map<String, ?> meta);

    Single<AuthState> getAuthState(String promptData, String clientAuth);

    /**
     * Returns one SecureFallbackAction, given the offered list plus the selection description, the
     * policy source and meta.
     */
    SecureFallbackAction selectFallback(List<? extends SecureFallbackAction> availableOptions, SelectionDescription description,
            PolicyActionSource source, Map<String, ?> meta);

    SecureControlRequestType selectControlRequest(List<? extends SecureControlRequestType> availableOptions);
}
