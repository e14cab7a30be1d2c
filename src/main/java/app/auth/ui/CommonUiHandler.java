/*
 * Adapts the secure-authentication callbacks for the app. Each session factory closes any open
 * confirmation sheet, records the chosen authenticator in the session store and sets the mode
 * flags, while selectOption and selectFallback steer between password and biometrics. passwordMode
 * is set by whichever session was created last and decides which registered authenticator
 * selectOption picks. sensorActive is raised by biometric sessions and lowered by a status
 * parameter, a biometric-state change or a password fallback. Subclasses hook switchAuthMethod and
 * parseAuthLogData to report events.
 */
package app.auth.ui;

import rules.RulesManager;

import android.content.Context;

import androidx.databinding.ObservableArrayMap;
import androidx.databinding.ObservableMap;

import com.renvetro.mobile.framework.storage.base.IKeyValueStore;
import com.renvetro.mobile.pt3.starter.common.cordova.BaseNavigationControllerImpl;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseActivity;
import com.renvetro.mobile.pt3.starter.education.view.fragment.AuthConfirmationBottomSheet;
import com.renvetro.mpe.capability.secure.identity.domain.models.action.SecureFallbackAction;
import com.renvetro.mpe.capability.secure.identity.domain.models.type.SecureControlRequestType;
import com.ralvirio.mobile.domain_common.common.utils.AppFlowPerfLogger;
import com.google.gson.Gson;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import login.flow.FingerprintDialogHelper;

import authflow.AuthFlow;

import app.logging2.Logger2;
import app.bridge.StorageSession;
import auth.api.AuthService;
import app.identity.IdentityServiceApi;
import app.analytics2.AnalyticsTracker;
import app.melravia.DefaultSecureUiHandler;
import app.melravia.QrFingerprintAuthSession;
import app.melravia.QrDeviceBiometricAuthSession;
import app.identity.action.ActionState;
import app.selection2.SelectionState;
import authenticator.SelectionDescription;
import policy.PolicyActionSource;
import option.SecureAuthOption;
import fingerprint.FingerprintPrompt;

public class CommonUiHandler extends DefaultSecureUiHandler {

    protected RulesManager featureFlags;
    protected AuthService eventHistory;
    protected IKeyValueStore keyValueStore;
    protected IdentityServiceApi biometricCallback;
    protected StorageSession sessionStore;
    /**
     * One helper per handler, reset at each selection, each fallback and each error end.
     */
    protected final FingerprintDialogHelper controllerFactory;

    /**
     * True after createPasswordSession, false after either biometric factory.
     */
    protected boolean passwordMode;
    /**
     * Assigned by VeldeNorUiHandler; dismissed by every session factory here and by onActionState
     * on an error end.
     */
    protected AuthConfirmationBottomSheet authSheet;
    protected ObservableMap<String, ObservableMap<String, String>> stateMap = new ObservableArrayMap<>();
    protected Gson gson;
    protected AnalyticsTracker analytics;
    protected String flowId;
    /**
     * VeldeNorUiHandler passes its value into the password flow.
     */
    protected boolean sensorActive = false;
    protected BaseNavigationControllerImpl navigationController;
    protected AppFlowPerfLogger perfLogger;

    public void setStateMap(ObservableMap<String, ObservableMap<String, String>> stateMap) {
        this.stateMap = stateMap;
    }

    /**
     * Accepts only the authenticator opposite to the current mode: with passwordMode false a
     * registered "Password", with passwordMode true a registered "DeviceBiometrics" or
     * "Fingerprint"; the registration check covers both branches. Example: with passwordMode true
     * this gives true for a registered Fingerprint and false for a registered Password.
     */
    private boolean isBiometricOrPasswordAuth(SelectionDescription selection) {
            return selection.isRegistered()
                    && (!passwordMode && selection.getName().equals("Password")
                    || (passwordMode && (selection.getName().equals("DeviceBiometrics") || selection.getName().equals("Fingerprint"))));
        }


    /**
     * Collaborators are taken from the activity only when the context is a BaseActivity; with any
     * other Context they all stay null, while controllerFactory is always built.
     */
    public CommonUiHandler(Context context) {
        super(context);
        controllerFactory = new FingerprintDialogHelper(context);
        if (context instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) context;
            sessionStore = baseActivity.getViewBinding();
            eventHistory = baseActivity.getRemoteConfig();
            keyValueStore = baseActivity.getKeyValueStore();
            biometricCallback = baseActivity.getAuthManager();
            featureFlags = baseActivity.getNetworkHelper();
            analytics = baseActivity.getSessionManager2();
            flowId = baseActivity.getCallingAppName();
            navigationController = baseActivity.getNavigationController();
            gson = baseActivity.getGson();
            perfLogger = baseActivity.getPerfLogger();
        }
    }


    /**
     * Lowers sensorActive only when the params hold TRANSMIT_BIOMETRIC_STATUS as the Integer 1;
     * null params, a missing key, another number or a Long leave it unchanged.
     */
    private void clearSensorStateFromParams(Map<String, Object> params) {
        if (params != null && (params.get("TRANSMIT_BIOMETRIC_STATUS") instanceof Integer) && ((Integer) params.get("TRANSMIT_BIOMETRIC_STATUS") == 1)) {
            sensorActive = false;
        }
    }

    private void resetController() {
        controllerFactory.resetState();
    }

    /**
     * Closes a showing sheet first, then raises sensorActive, leaves password mode so a later
     * selectOption would pick a registered Password, and records Fingerprint as the last
     * authenticator.
     */
    @Override
    public AuthFlow.FingerprintAuthSession createFingerprintAuthSession(String title, String description) {
        Logger2.debug(" CommonUiHandler transmit ---- createFingerprintAuthSession title : " + title + ";  username = " + description);
        if (authSheet != null) {
            authSheet.stopAnimation();
            authSheet.dismiss();
        }
        sensorActive = true;
        passwordMode = false;
        if (sessionStore != null) {
            sessionStore.getSettings().put("TRANSMIT_LAST_AUTHENTICATOR", "Fingerprint");
        }
        return new AuthFlow.FingerprintAuthSession(title, description, new QrFingerprintAuthSession());
    }

    /**
     * Same steps as the fingerprint factory, recording DeviceBiometrics.
     */
    @Override
    public AuthFlow.DeviceBiometricsSession createDeviceBiometricsSession() {
        if (authSheet != null) {
            authSheet.stopAnimation();
            authSheet.dismiss();
        }
        sensorActive = true;
        passwordMode = false;
        if (sessionStore != null) {
            sessionStore.getSettings().put("TRANSMIT_LAST_AUTHENTICATOR", "DeviceBiometrics");
        }
        return new AuthFlow.DeviceBiometricsSession(new QrDeviceBiometricAuthSession(context, perfLogger));
    }

    /**
     * Enters password mode but leaves sensorActive as it was, so a biometric session that raised
     * it still counts as active.
     */
    @Override
    public AuthFlow.PasswordAuthSession createPasswordSession(String title, String description, String state, String ticket, String authorizationState, String qrcodeUrl) {
        if (authSheet != null) {
            authSheet.stopAnimation();
            authSheet.dismiss();
        }
        passwordMode = true;
        if (sessionStore != null) {
            sessionStore.getSettings().put("TRANSMIT_LAST_AUTHENTICATOR", "Password");
        }

        return super.createPasswordSession(title, description, state, ticket, authorizationState, qrcodeUrl);
    }

    /**
     * Acts only for a biometric authenticator that is no longer registered; anything registered,
     * or not named DeviceBiometrics or Fingerprint, returns at once.
     */
    @Override
    public void onBiometricStateChanged(SelectionDescription biometricObject) {
        if (biometricObject.isRegistered() || (!biometricObject.getName().equals("DeviceBiometrics") && !biometricObject.getName().equals("Fingerprint"))) {
            return;
        }
        if (biometricCallback != null) {
            biometricCallback.notifyBiometricChanged();
        }
        if (sessionStore != null) {
            sessionStore.getStore().put("IS_BIO_STATE_CHANGE_CALLBACK_INVOKED", true);
        }
        sensorActive = false;
    }

    /**
     * SelectMethod wins whenever it is offered; any other list, empty included, aborts.
     */
    @Override
    public SecureControlRequestType selectControlRequest(List<? extends SecureControlRequestType> list) {
        return list.contains(SecureControlRequestType.SelectMethod) ? SecureControlRequestType.SelectMethod : SecureControlRequestType.AbortAuthentication;
    }

    /**
     * Only an Ended state with an error, while a sheet exists, resets the helper, dismisses the
     * sheet and logs; all else is ignored.
     */
    @Override
    public void onActionState(ActionState actionState) {
        if (actionState instanceof ActionState.Ended) {
            ActionState.Ended authControlEnded = (ActionState.Ended) actionState;
            if (authControlEnded.getError() != null) {
                if (authSheet != null) {
                    resetController();
                    authSheet.dismiss();
                    Logger2.error("controlFlowEnded: errorcode = " + authControlEnded.getError().getErrorCode() + " data = " + authControlEnded.getError().toJson() + " msg =" + authControlEnded.getError().getMessage());
                }
            }
        }

    }

    /**
     * Returns a request for the first option, in list order, that isBiometricOrPasswordAuth
     * accepts; only in that case does it report the switch and drop TRANSMIT_BIOMETRIC_STATUS from
     * the params. Otherwise the superclass chooses. The status is read through an unmodifiable
     * view, so the check cannot alter the caller's map. Example: passwordMode false with
     * registered [Fingerprint, Password] returns Password.
     */
    @Override
    public SelectionState selectOption(List<SecureAuthOption> selections, Map<String, ?> map) {
        resetController();
        if (map != null) {
            clearSensorStateFromParams(Collections.unmodifiableMap(map));
        }

        for (int i = 0; i < selections.size(); i++) {
            SelectionDescription description = (selections.get(i)).getAuthenticator();
            if (isBiometricOrPasswordAuth(description)) {
                switchAuthMethod(false, description.getName());

                if (map != null) {
                    map.remove("TRANSMIT_BIOMETRIC_STATUS");
                }
                return new SelectionState.SelectionRequest(description);
            }
        }
        return super.selectOption(selections, map);
    }

    @Override
    public FingerprintPrompt createFingerprintController() {
        Logger2.debug(new StringBuilder().append("CommonUiHandler").append(" transmit ----").append(" createFingerprintController ").toString());
        return controllerFactory.setLabels(null);
    }

    /**
     * Takes the fallback only when Fallback is offered and the policy action type equals
     * "authentication", ignoring case; a null policy source goes to the superclass. For a Password
     * authenticator it also reports the switch and lowers sensorActive.
     */
    @Override
    public SecureFallbackAction selectFallback(List<? extends SecureFallbackAction> fallbackActions, SelectionDescription description, PolicyActionSource policyActionSource, Map<String, ?> map) {
        resetController();
        if (fallbackActions.contains(SecureFallbackAction.Fallback) && policyActionSource != null && policyActionSource.getActionType().equalsIgnoreCase("authentication")) {
            if (description != null && (description.getName()).equals("Password")) {
                switchAuthMethod(false, "Password");
                sensorActive = false;
            }
            return SecureFallbackAction.Fallback;
        }
        return super.selectFallback(fallbackActions, description, policyActionSource, map);
    }

    /**
     * Has no effect here. VeldeNorUiHandler overrides it to report the switch.
     */
    protected void switchAuthMethod(boolean isFallback, String authMethod) {

    }

    /**
     * Missing keys become empty strings through optString, and text that fails to parse as a JSON
     * object is logged and leaves all three empty; isNewFlow selects the upper-case key names.
     * Example:
     * {"authorizationLevel":"2","transactionDetails":{"eventType":"PAY","subEventType":"OTP"}}
     * with isNewFlow false gives authLevel:'2', eventType:'PAY', subEventType :'OTP'.
     */
    protected String parseAuthLogData(String eventData, boolean isNewFlow) {

        String authLevel = "";
        String eventType = "";
        String subEventType = "";
        try {
            JSONObject authLogData = new JSONObject(eventData);
            authLevel = authLogData.optString("authorizationLevel");

            JSONObject transaction = authLogData.optJSONObject("transactionDetails");
            if (transaction != null) {
                eventType = transaction.optString(isNewFlow ? "EVENT_TYPE" : "eventType");
                subEventType = transaction.optString(isNewFlow ? "SUB_EVENT_TYPE" : "subEventType");
            }
        } catch (JSONException e) {
            Logger2.error("parse data failed " + e.getMessage());
        }

        String data = "authLevel:'" + authLevel + "', " +
                "eventType:'" + eventType + "', " +
                "subEventType :'" + subEventType + "'";

        return data;
    }
}
