/*
 * Drives a push-approval flow. getAuthState decodes the Base64 payload, logs a VERIFY_PUSH event,
 * and shows either a fraud-prevention fragment for 3DS events or a confirmation bottom sheet; the
 * proceed and close taps on either complete the returned Single with Loading or Idle. The later
 * biometric or password session reports the SENSOR_PUSH outcome once, guarded by pushVerified.
 * Steps write PUSH_AUTH_STATE to the key-value store and post the shared bus event with a new
 * code. pushTicket, read while the confirmation is built, goes into the later SENSOR_PUSH and
 * switch events, and sessionFlag fixes the session status sent with each request.
 */
package app.auth.ui;

import navigation.DashboardNavigator;

import events.BusEvent;
import events.EventBus;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;

import com.renvetro.mobile.pt3.starter.authentication.data.model.ServicingEventHistoryRequest;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseActivity;
import com.renvetro.mobile.pt3.starter.education.view.fragment.FraudPreventionFragment;
import com.renvetro.mobile.pt3.starter.education.view.fragment.VeldeNorConfirmationBottomSheet;
import com.ralvirio.mobile.domain_common.common.utils.RuleUtils;

import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.json.JSONObject;

import app.melravia.MelraViaAuthFlow;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;

import authflow.AuthFlow;

import app.logging2.Logger2;
import app.analytics4.AnalyticsEventParams;
import app.login3.LoginNavigationControllerImpl;
import analytics.perf.PerfTracker;
import analytics.perf.TransmitErrorUtils;
import auth2.LoginContext;
import auth.result.AuthState;

public class VeldeNorUiHandler extends CommonUiHandler {

    /**
     * Turns true after the first SENSOR_PUSH report, so later session factories in this handler
     * skip it.
     */
    private boolean pushVerified;
    /**
     * Captured once in the constructor from sessionStore.isReady(); false when there is no session
     * store.
     */
    private boolean sessionFlag;
    /**
     * Null until handleVeldeNorResponse reads it from TRANSMIT_PUSH_TICKET; reused in the later
     * SENSOR_PUSH and switch events.
     */
    private String pushTicket;
    /**
     * One object serves every post; publishFragmentEvent overwrites its code before each one.
     */
    private BusEvent fragmentEvent = new BusEvent("TRANSMIT_AUTH_FRAGMENT_EVENT", 392);


    public VeldeNorUiHandler(Context context) {
        super(context);
        if (sessionStore != null) {
            this.sessionFlag = sessionStore.isReady();
        }
    }

    /**
     * One of the four conditions for taking the fraud-prevention path.
     */
    private boolean isThreeDsEnhanced() {
        return RuleUtils.isFeatureRuleEnable("is3DSEnhancementEnabled", featureFlags);
    }

    /**
     * Click listeners for FraudPreventionFragment
     */
    private void onFraudProceedClicked(SingleEmitter<AuthState> singleEmitter, View view) {
        // Stores PROCEED_TAPPED and completes the Single with Loading, then stamps SENSOR_PUSH
        // with the current time; the later SENSOR_PUSH requests read that key back through
        // PerfTracker.
        if (keyValueStore != null) {
            keyValueStore.storeItem("PUSH_AUTH_STATE", "PROCEED_TAPPED");
        }
        singleEmitter.onSuccess(AuthState.Loading.INSTANCE);
        PerfTracker.putTimestamp("SENSOR_PUSH", LoginContext.currentDateTime());
    }

    /**
     * Removes the fragment by its simple class name, then stores CANCEL_TAPPED and completes with
     * Idle.
     */
    private void onFraudCloseClicked(SingleEmitter<AuthState> singleEmitter, View view) {
        if (navigationController != null) {
            navigationController.removeFragmentByClassName(FraudPreventionFragment.class.getSimpleName());
        }
        if (keyValueStore != null) {
            keyValueStore.storeItem("PUSH_AUTH_STATE", "CANCEL_TAPPED");
        }
        singleEmitter.onSuccess(AuthState.Idle.INSTANCE);
    }

    /**
     * Click listeners for VeldeNorConfirmationBottomSheet
     */
    private void onPushProceedClicked(SingleEmitter<AuthState> singleEmitter, View view) {
        // Same steps as the fraud proceed handler, for taps on the bottom sheet.
        if (keyValueStore != null) {
            keyValueStore.storeItem("PUSH_AUTH_STATE", "PROCEED_TAPPED");
        }
        singleEmitter.onSuccess(AuthState.Loading.INSTANCE);
        PerfTracker.putTimestamp("SENSOR_PUSH", LoginContext.currentDateTime());
    }

    /**
     * Unlike the fraud close handler it removes no fragment; it only stores CANCEL_TAPPED and
     * completes with Idle.
     */
    private void onPushCloseClicked(SingleEmitter<AuthState> singleEmitter, View view) {
        if (keyValueStore != null) {
            keyValueStore.storeItem("PUSH_AUTH_STATE", "CANCEL_TAPPED");
        }
        singleEmitter.onSuccess(AuthState.Idle.INSTANCE);
    }

    /**
     * Runs once per subscription of getAuthState. The payload is decoded with Base64.NO_WRAP as
     * UTF-8; invalid Base64 throws IllegalArgumentException, which Single.create delivers as an
     * error.
     */
    private void handleVeldeNorResponse(String qrcodeUrl, SingleEmitter<AuthState> singleEmitter) throws Throwable {
        String eventData = new String(Base64.decode(qrcodeUrl, Base64.NO_WRAP), StandardCharsets.UTF_8);
        if (eventHistory != null && keyValueStore != null) {
            pushTicket = keyValueStore.retrieveString("TRANSMIT_PUSH_TICKET", "").blockingGet();

            // The ticket and TMX values are read with blockingGet, which blocks the subscribing
            // thread until the store answers. They are joined with the parsed log summary, using
            // the lower-case key names, into the VERIFY_PUSH event.
            String events = PerfTracker.join("VERIFY_PUSH_SUCCESS", pushTicket, keyValueStore.retrieveString("TRANSMIT_PUSH_TMX", "").blockingGet(), parseAuthLogData(eventData, false));
            ServicingEventHistoryRequest eventHistoryRequest = ServicingEventHistoryRequest.createVeldeNorEventRequest(sessionFlag, "SUCCESS", events, "VERIFY_PUSH", PerfTracker.getValue("VERIFY_PUSH"), PerfTracker.getElapsedTime("VERIFY_PUSH"));

            eventHistory.fetchEventHistory(eventHistoryRequest);
            keyValueStore.storeItem("PUSH_AUTH_STATE", "CONFIRMATION_SHOWN");
        }

        // The fraud fragment needs the rule on, a LoginNavigationControllerImpl or
        // DashboardNavigator controller, Gson present and a 3DS event in the decoded data; any
        // other case takes the bottom sheet.
        if (isThreeDsEnhanced() && navigationController != null
                && (navigationController instanceof LoginNavigationControllerImpl
                || navigationController instanceof DashboardNavigator)
                && gson != null && TransmitErrorUtils.is3dsEvent(eventData, gson)) {
            // Normal flow via FraudPreventionFragment
            FraudPreventionFragment fraudFragment = FraudPreventionFragment.newInstance(eventData);
            fraudFragment.setOnProceedClickListener(v -> onFraudProceedClicked(singleEmitter, v));
            fraudFragment.setOnCloseClickListener(v -> onFraudCloseClicked(singleEmitter, v));

            // Login controllers attach the fragment; dashboard navigators push it under its full
            // class name.
            if (navigationController instanceof LoginNavigationControllerImpl) {
                ((LoginNavigationControllerImpl) navigationController).attachFragment(fraudFragment);
            } else if (navigationController instanceof DashboardNavigator) {
                ((DashboardNavigator) navigationController).pushFragment(null, fraudFragment, FraudPreventionFragment.class, FraudPreventionFragment.class.getName());
            }
            publishFragmentEvent(398);
        } else {
            // Fallback: VeldeNorConfirmationBottomSheet
            authSheet = VeldeNorConfirmationBottomSheet.newInstance(eventData);
            // authSheet is assigned before this check, so showMessage and the session factories
            // can dismiss it. The sheet is shown and wired to the emitter only when the context is
            // a BaseActivity, which supplies the fragment manager.
            if (context instanceof BaseActivity) {
                authSheet.show(((BaseActivity) context).getSupportFragmentManager(), "");
                authSheet.setOnProceedClickListener(v -> onPushProceedClicked(singleEmitter, v));
                authSheet.setOnCloseClickListener(v -> onPushCloseClicked(singleEmitter, v));
                publishFragmentEvent(398);
            }
        }
    }

    private void publishFragmentEvent(int eventCode) {
        fragmentEvent.setCode(eventCode);
        EventBus.getInstance().post(fragmentEvent);
    }


    /**
     * Sends FP_SENSOR_PUSH_SUCCESS with the SENSOR_PUSH timing, then marks the push verified even
     * without an event-history service, so the factories do not call this again.
     */
    private void sendSensorPushSuccess() {
        if (eventHistory != null) {
            String events = PerfTracker.join("FP_SENSOR_PUSH_SUCCESS", pushTicket);
            ServicingEventHistoryRequest fpEventHistoryRequest = ServicingEventHistoryRequest.createVeldeNorEventRequest(sessionFlag, "SUCCESS", events, "SENSOR_PUSH", PerfTracker.getValue("SENSOR_PUSH"), PerfTracker.getElapsedTime("SENSOR_PUSH"));
            eventHistory.fetchEventHistory(fpEventHistoryRequest);
        }
        pushVerified = true;
    }

    /**
     * The first call reports push success; the method then stores FP_SHOWN and posts code 368
     * before delegating. Analytics runs only when both feature flags are on and analytics and
     * flowId exist; any exception there is logged so the session is still created.
     */
    @Override
    public AuthFlow.FingerprintAuthSession createFingerprintAuthSession(String title, String description) {
        if (!pushVerified) {
            sendSensorPushSuccess();
        }

        if (keyValueStore != null) {
            keyValueStore.storeItem("PUSH_AUTH_STATE", "FP_SHOWN");
        }
        publishFragmentEvent(368);
        try {
            if (featureFlags != null && featureFlags.isFeatureEnabled("isWalletApp2AppSiteCatalystEnabled") && featureFlags.isFeatureEnabled("isTransmitPNMSTAUTHPUSHEnabled")) {
                if (analytics != null && flowId != null) {
                    analytics.trackStateWithData("Auth Initiated", AnalyticsEventParams.INSTANCE.authInitiatedParams(sessionStore.isReady(), flowId));
                }
            }
        } catch (Exception e) {
            Logger2.error("Exception during QuaviTro capture :: " + e.getMessage());
        }

        return super.createFingerprintAuthSession(title, description);
    }

    /**
     * Same steps as the fingerprint factory, ending in the device-biometric session.
     */
    @Override
    public AuthFlow.DeviceBiometricsSession createDeviceBiometricsSession() {
        if (!pushVerified) {
            sendSensorPushSuccess();
        }

        if (keyValueStore != null) {
            keyValueStore.storeItem("PUSH_AUTH_STATE", "FP_SHOWN");
        }
        publishFragmentEvent(368);
        try {
            if (featureFlags != null && featureFlags.isFeatureEnabled("isWalletApp2AppSiteCatalystEnabled") && featureFlags.isFeatureEnabled("isTransmitPNMSTAUTHPUSHEnabled")) {
                if (analytics != null && flowId != null) {
                    analytics.trackStateWithData("Auth Initiated", AnalyticsEventParams.INSTANCE.authInitiatedParams(sessionStore.isReady(), flowId));
                }
            }
        } catch (Exception e) {
            Logger2.error("Exception during QuaviTro capture :: " + e.getMessage());
        }

        return super.createDeviceBiometricsSession();
    }

    /**
     * The superclass call comes first, dismissing the sheet and entering password mode, then code
     * 368's counterpart 369 is posted. PLD_SENSOR_PUSH_SUCCESS goes out only if no SENSOR_PUSH
     * report has yet, and pushVerified is set either way. The session receives the current
     * sensorActive, which is still true if a biometric session raised it and nothing lowered it.
     */
    @Override
    public AuthFlow.PasswordAuthSession createPasswordSession(String title, String description, String state, String ticket, String authorizationState, String qrcodeUrl) {
        super.createPasswordSession(title, description, state, ticket, authorizationState, qrcodeUrl);
        publishFragmentEvent(369);
        if (eventHistory != null && !pushVerified) {
            String events = PerfTracker.join("PLD_SENSOR_PUSH_SUCCESS", pushTicket);
            ServicingEventHistoryRequest pldEventHistoryRequest = ServicingEventHistoryRequest.createVeldeNorEventRequest(sessionFlag, "SUCCESS", events, "SENSOR_PUSH", PerfTracker.getValue("SENSOR_PUSH"), PerfTracker.getElapsedTime("SENSOR_PUSH"));
            eventHistory.fetchEventHistory(pldEventHistoryRequest);
        }
        pushVerified = true;

        if (keyValueStore != null) {
            keyValueStore.storeItem("PUSH_AUTH_STATE", "PLD_SHOWN");
        }
        return new AuthFlow.PasswordAuthSession(title, description, state, ticket, authorizationState, qrcodeUrl, new MelraViaAuthFlow(rootView, qrcodeUrl, sensorActive));
    }

    /**
     * Closes the sheet with dismissAllowingStateLoss. transactionId is parsed as JSON only when
     * its text contains pending_transaction_id. getString throws on a missing key, so a missing
     * pending id also skips businessCode, and a null transactionId throws inside the try. Each
     * failure is logged, as an empty line when the exception has no message.
     */
    @Override
    public void showMessage(String businessCode, String transactionId, String authenticationTransactionId, Map<String, ?> params) {
        if (authSheet != null) {
            authSheet.dismissAllowingStateLoss();
        }
        // store pending transaction details
        try {
            if (transactionId.contains("pending_transaction_id")) {
                JSONObject jsonObject = new JSONObject(transactionId);
                String pendingTransactionId = jsonObject.getString("pending_transaction_id");
                if (!TextUtils.isEmpty(pendingTransactionId) && sessionStore != null) {
                    sessionStore.getSettings().put("pending_transaction_id", pendingTransactionId);
                }

                String bCode = jsonObject.getString("businessCode");
                if (!TextUtils.isEmpty(bCode) && sessionStore != null) {
                    sessionStore.getSettings().put("businessCode", bCode);
                }
            }

        } catch (Exception e) {
            Logger2.error((e.getMessage() == null) ? "" : e.getMessage());
        }
    }

    /**
     * Stores latestPendingTransactionId only when the key exists and its value is non-empty.
     */
    @Override
    public void onResponse(JSONObject transactionJson, Map<String, ?> params) {
        if (transactionJson.has("latestPendingTransactionId")) {
            String latestPendingTransactionId = transactionJson.optString("latestPendingTransactionId");
            if (!TextUtils.isEmpty(latestPendingTransactionId) && sessionStore != null) {
                sessionStore.getSettings().put("latestPendingTransactionId", latestPendingTransactionId);
            }
        }
    }

    /**
     * Single.create is cold, so each subscriber triggers its own decode, event request and
     * confirmation UI.
     */
    @Override
    public Single<AuthState> getAuthState(String authorizationState, String qrcodeUrl) {
        // Confirmation work is deferred to handleVeldeNorResponse. The proceed listeners pass
        // Loading and the close listeners pass Idle to singleEmitter.
        return Single.create(singleEmitter -> handleVeldeNorResponse(qrcodeUrl, singleEmitter));
    }

    /**
     * Sends SWITCH_SENSOR_PUSH_PLD for Password and SWITCH_SENSOR_PUSH_BIOMETRIC for anything
     * else, with status FALLBACK or SWITCH from isFallback, the current time and no elapsed value.
     * Example: switchAuthMethod(false, "Fingerprint") sends SWITCH_SENSOR_PUSH_BIOMETRIC with
     * status SWITCH.
     */
    @Override
    protected void switchAuthMethod(boolean isFallback, String authMethod) {
        if (eventHistory != null) {
            String events = PerfTracker.join("Password".equals(authMethod) ? "SWITCH_SENSOR_PUSH_PLD" : "SWITCH_SENSOR_PUSH_BIOMETRIC", pushTicket, authMethod);
            ServicingEventHistoryRequest eventHistoryRequest = ServicingEventHistoryRequest.createVeldeNorEventRequest(sessionFlag, isFallback ? "FALLBACK" : "SWITCH", events, "SWITCH_SENSOR_PUSH", LoginContext.currentDateTime(), null);
            eventHistory.fetchEventHistory(eventHistoryRequest);
        }
    }
}
