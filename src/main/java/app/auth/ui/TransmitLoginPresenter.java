/*
 * Builds fingerprint and device-biometric sessions for the login screen, logging each through
 * TransmitErrorUtils with the activity's perf logger. It posts a state-change bus event on every
 * biometric selection change and forwards the device-group flag from a JSON response into storage
 * session settings. The constructor takes its collaborators from the hosting BaseActivity. With
 * any other context they stay null: onBiometricStateChanged and onResponse check for that, while
 * the logging calls receive perfLogger as it is.
 */
package app.auth.ui;

import rules.RulesManager;

import authenticator.SelectionDescription;

import analytics.perf.TransmitErrorUtils;

import android.content.Context;

import app.bridge.StorageSession;
import app.content4.ContentCache;
import app.identity.IdentityServiceApi;
import app.logging2.Logger2;

import com.renvetro.mobile.pt3.starter.common.ui.base.BaseActivity;
import com.renvetro.mpe.capability.secure.identity.domain.models.type.SecureControlRequestType;
import com.ralvirio.mobile.domain_common.common.utils.AppFlowPerfLogger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import login.flow.FingerprintDialogHelper;

import org.json.JSONObject;

import events.BusEvent;
import events.EventBus;

import fingerprint.FingerprintPrompt;

import app.melravia.BiometricSecureFlow;
import app.melravia.DefaultSecureFlow;
import app.melravia.DefaultSecureUiHandler;

import authflow.AuthFlow;

public class TransmitLoginPresenter extends DefaultSecureUiHandler {

    private FingerprintDialogHelper secureControl;
    private ContentCache secureConfig;
    private AppFlowPerfLogger perfLogger;
    private RulesManager flowLogger;
    private StorageSession notificationHub;
    protected IdentityServiceApi fingerprintListener;

    /**
     * The four activity-supplied fields are set only when the context is a BaseActivity; the
     * fingerprint helper and content cache are set in every case.
     */
    public TransmitLoginPresenter(Context context, ContentCache secureConfig) {

        super(context);
        this.secureControl = new FingerprintDialogHelper(context);
        this.secureConfig = secureConfig;
        this.context = context;
        if (context instanceof BaseActivity) {
            perfLogger = ((BaseActivity) context).getPerfLogger();
            flowLogger = ((BaseActivity) context).getRulesManager();
            notificationHub = ((BaseActivity) context).getStorageSession();
            fingerprintListener = ((BaseActivity) context).getAuthManager();
        }
    }

    /**
     * A new event with code 3003 and an empty payload map is built on each call, so listeners
     * never share a mutable payload.
     */
    private void postStateChange() {
        EventBus.getInstance().post(new BusEvent(
                "statechange_transmit",
                3003,
                new HashMap<String, Object>())
        );
    }

    @Override
    public AuthFlow.FingerprintAuthSession createFingerprintAuthSession(String maskedPhone, String userId) {
        // Both session factories log the same "sensor initialisation ended" line before returning
        // their session.
        TransmitErrorUtils.logTransmitError(perfLogger, "TRANSMIT_SENSOR", "TRANSMIT_SENSOR_ENDED", TransmitErrorUtils.buildLogLineWithExtras("TRANSMIT_SENSOR", "Sensor Initialisation Ended", "", ""));
        return new AuthFlow.FingerprintAuthSession(maskedPhone, userId, new DefaultSecureFlow());
    }

    @Override
    public AuthFlow.DeviceBiometricsSession createDeviceBiometricsSession() {
        TransmitErrorUtils.logTransmitError(perfLogger, "TRANSMIT_SENSOR", "TRANSMIT_SENSOR_ENDED", TransmitErrorUtils.buildLogLineWithExtras("TRANSMIT_SENSOR", "Sensor Initialisation Ended", "", ""));
        // Unlike the fingerprint path, which uses an argument-less DefaultSecureFlow, the
        // device-biometric flow receives the context and perf logger.
        return new AuthFlow.DeviceBiometricsSession(new BiometricSecureFlow(context, perfLogger));
    }


    @Override
    public void onBiometricStateChanged(SelectionDescription selection) {

        // Posted before the lock check, so listeners hear every selection change, locked ones
        // included.
        postStateChange();

        // Only an unlocked selection named exactly "DeviceBiometrics" or "Fingerprint" reaches the
        // identity service; the name match is case-sensitive.
        if(!selection.isLocked()) {
            if (selection.getName().equals("DeviceBiometrics")
                    || selection.getName().equals("Fingerprint")) {
                if (fingerprintListener != null) {
                    fingerprintListener.onBiometricSelected();
                }
            }
        }

    }


    @Override
    public SecureControlRequestType selectControlRequest(List<? extends SecureControlRequestType> supportedRequestTypes) {
        // When abort is among the offered types it is always chosen and the login-started line is
        // logged; otherwise the base class chooses.
        if (supportedRequestTypes.contains(SecureControlRequestType.AbortAuthentication)) {
            TransmitErrorUtils.logTransmitError(perfLogger, "TRANSMIT_LOGIN", "TRANSMIT_LOGIN_STARTED", TransmitErrorUtils.buildLogLineWithExtras("TRANSMIT_LOGIN", "Transmit login Started", "", ""));
            return SecureControlRequestType.AbortAuthentication;
        } else {
            return super.selectControlRequest(supportedRequestTypes);
        }
    }



    @Override
    public void onResponse(JSONObject result, Map<String,?> metaData) {

        Logger2.debug("Push Device Token Transmit status" + result);

        // The value is stored as a string through optString, so a response of
        // {"isDeviceGroupExist": true} stores "true"; a response without the key leaves the
        // setting untouched.
        if (notificationHub != null && result.has("isDeviceGroupExist")) {
            notificationHub.getSettings().put("isDeviceGroupExist", result.optString("isDeviceGroupExist"));
        }
    }


    @Override
    public FingerprintPrompt createFingerprintController() {
        // Labels come from the content cache's current page each time a prompt is created.
        return secureControl.setLabels(secureConfig.getCurrentPage());
    }

}
