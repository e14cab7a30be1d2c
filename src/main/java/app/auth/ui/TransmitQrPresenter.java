/*
 * Runs QR-code login confirmation. getAuthState defers work until subscription, then decodes the
 * Base64 content, records a VERIFY_QR event and shows a bottom sheet whose proceed and close
 * buttons complete the Single with Loading or Idle. Proceed starts the TRANSMIT_QR_SENSOR and
 * TRANSMIT_QR_PLD timers. They are consumed by whichever biometric or password session is created
 * first, and the eventSent flag lets only that first one send its success event. Each step writes
 * QR_AUTH_STATE to the inherited keyValueStore and posts loader status codes 368 or 369.
 */
package app.auth.ui;

import events.BusEvent;
import events.EventBus;

import authflow.AuthFlow;

import analytics.perf.PerfTracker;

import android.content.Context;
import android.util.Base64;
import android.view.View;

import auth.result.AuthState;

import auth2.LoginContext;

import com.renvetro.mobile.pt3.starter.authentication.data.model.ServicingEventHistoryRequest;
import com.renvetro.mobile.pt3.starter.common.ui.base.BaseActivity;
import com.renvetro.mobile.pt3.starter.education.view.fragment.AuthConfirmationBottomSheet;

import java.nio.charset.StandardCharsets;

import app.melravia.MelraViaLoginFlow;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;

/**
 * Presenter for the Transmit QR Login flow.
 */
public class TransmitQrPresenter extends CommonUiHandler {
    /**
     * One event instance is reused; postStatusChange overwrites its status code before each post,
     * so it always carries the latest code.
     */
    private BusEvent loaderStatus = new BusEvent("melraViaChangeLoaderStatus", 369);
    /**
     * Once true it is never reset here, so later session creations skip their success events.
     */
    private boolean eventSent = false;
    /**
     * Read in handleConfirmation; stays null when the store or event history is absent and is then
     * joined into later events as null.
     */
    private String transmitTicket;

    public TransmitQrPresenter(Context context) {
        super(context);
    }

    /**
     * Invalid Base64 makes decode throw; because this runs inside Single.create, the exception
     * reaches subscribers as an error.
     */
    private void handleConfirmation(String contentBase64, SingleEmitter<AuthState> emitter) throws Throwable {
        String decodedContent = new String(Base64.decode(contentBase64, Base64.NO_WRAP), StandardCharsets.UTF_8);

        if(eventHistory != null && keyValueStore != null) {
            // blockingGet blocks the subscribing thread until the stored ticket is read,
            // defaulting to an empty string.
            transmitTicket = keyValueStore.retrieveString("TRANSMIT_QR_TICKET", "").blockingGet();

            // The message joins the label, ticket, stored TMX value and parsed log data, and the
            // timing comes from the TRANSMIT_QR_CONFIRMATION timestamp.
            eventHistory.fetchEventHistory(ServicingEventHistoryRequest.createQREventRequest("SUCCESS",
                    PerfTracker.join(
                            "VERIFY_QR_SUCCESS",
                            transmitTicket,
                            keyValueStore.retrieveString("TRANSMIT_QR_TMX", "").blockingGet(),
                            parseAuthLogData(decodedContent, true)
                    ), "VERIFY_QR",
                    PerfTracker.getValue("TRANSMIT_QR_CONFIRMATION"),
                    PerfTracker.getElapsedTime("TRANSMIT_QR_CONFIRMATION")));

            keyValueStore.storeItem("QR_AUTH_STATE", "CONFIRMATION_SHOWN");
        }

        // The sheet is created even when event history or the store is missing.
        authSheet = AuthConfirmationBottomSheet.newInstance(decodedContent);

        // Showing the sheet and attaching listeners happen only for a BaseActivity, so in any
        // other context neither button can complete the emitter.
        if (context instanceof BaseActivity) {
            authSheet.show(((BaseActivity) context).getSupportFragmentManager(), "");
            authSheet.setOnProceedClickListener(view -> onProceedClicked(emitter, view));
            authSheet.setOnCloseClickListener(view -> onCancelClicked(emitter, view));
        }
    }

    private void postStatusChange(int statusCode) {
        loaderStatus.setStatusCode(statusCode);
        EventBus.getInstance().post(loaderStatus);
    }

    /**
     * Sends the sensor success event timed from TRANSMIT_QR_SENSOR, then clears both timers so the
     * password path cannot reuse them; eventSent is set even when history is null.
     */
    private void trackFingerprintSuccess() {
        if(eventHistory != null) {
            eventHistory.fetchEventHistory(ServicingEventHistoryRequest.createQREventRequest("SUCCESS",
                    PerfTracker.join("FP_SENSOR_QR_SUCCESS", transmitTicket),
                    "SENSOR_QR",
                    PerfTracker.getValue("TRANSMIT_QR_SENSOR"),
                    PerfTracker.getElapsedTime("TRANSMIT_QR_SENSOR")));

            PerfTracker.removeTimestamp("TRANSMIT_QR_PLD");
            PerfTracker.removeTimestamp("TRANSMIT_QR_SENSOR");
        }
        eventSent = true;
    }

    /**
     * Emits Loading before starting both timers, so elapsed times measure from the tap onward.
     */
    private void onProceedClicked(SingleEmitter<AuthState> emitter, View view) {
        if(keyValueStore != null) {
            keyValueStore.storeItem("QR_AUTH_STATE", "PROCEED_TAPPED");
        }

        emitter.onSuccess(AuthState.Loading.INSTANCE);
        PerfTracker.putTimestamp("TRANSMIT_QR_SENSOR", LoginContext.currentDateTime());
        PerfTracker.putTimestamp("TRANSMIT_QR_PLD", LoginContext.currentDateTime());
    }

    private void onCancelClicked(SingleEmitter<AuthState> emitter, View view) {
        if(keyValueStore != null) {
            keyValueStore.storeItem("QR_AUTH_STATE", "CANCEL_TAPPED");
        }

        // A Single accepts one terminal signal, so whichever button is tapped first decides the
        // result.
        emitter.onSuccess(AuthState.Idle.INSTANCE);
    }

    @Override
    public AuthFlow.FingerprintAuthSession createFingerprintAuthSession(String maskedPhone, String userName) {
        postStatusChange(368);

        // Only the first session created after confirmation reports success.
        if(!eventSent) {
            trackFingerprintSuccess();
        }

        if(keyValueStore != null) {
            keyValueStore.storeItem("QR_AUTH_STATE", "FP_SHOWN");
        }

        return super.createFingerprintAuthSession(maskedPhone, userName);
    }

    @Override
    public AuthFlow.DeviceBiometricsSession createDeviceBiometricsSession() {
        postStatusChange(368);

        // Same first-only rule as the fingerprint path.
        if(!eventSent) {
            trackFingerprintSuccess();
        }

        if(keyValueStore != null) {
            keyValueStore.storeItem("QR_AUTH_STATE", "FP_SHOWN");
        }

        return super.createDeviceBiometricsSession();
    }

    @Override
    public AuthFlow.PasswordAuthSession createPasswordSession(String maskedPhone, String userName, String failureMessage, String lastLocation, String lastTimeStamp, String errorMessage) {
        // The base session is discarded; a new session wrapping MelraViaLoginFlow is returned
        // instead.
        super.createPasswordSession(maskedPhone, userName, failureMessage, lastLocation, lastTimeStamp, errorMessage);
        postStatusChange(369);

        // Uses TRANSMIT_QR_PLD timing; eventSent is set afterwards whether or not an event was
        // sent.
        if(eventHistory != null && !eventSent) {
            eventHistory.fetchEventHistory(ServicingEventHistoryRequest.createQREventRequest("SUCCESS",
                    PerfTracker.join("PLD_SENSOR_QR_SUCCESS", transmitTicket),
                    "SENSOR_QR",
                    PerfTracker.getValue("TRANSMIT_QR_PLD"),
                    PerfTracker.getElapsedTime("TRANSMIT_QR_PLD")));

            PerfTracker.removeTimestamp("TRANSMIT_QR_SENSOR");
            PerfTracker.removeTimestamp("TRANSMIT_QR_PLD");
        }
        eventSent = true;

        if(keyValueStore != null) {
            keyValueStore.storeItem("QR_AUTH_STATE", "PLD_SHOWN");
        }

        // The returned session wraps MelraViaLoginFlow built from the inherited rootView and
        // sensorActive plus the error message.
        return new AuthFlow.PasswordAuthSession(maskedPhone, userName, failureMessage, lastLocation, lastTimeStamp, errorMessage,
                new MelraViaLoginFlow(rootView, errorMessage, sensorActive));
    }

    @Override
    public Single<AuthState> getAuthState(String tag, String content) {
        return Single.create(emitter -> handleConfirmation(content, emitter));
    }

    @Override
    protected void switchAuthMethod(boolean isFallback, String method) {
        if(eventHistory != null) {
            // isFallback picks FALLBACK or SWITCH; a method of "Password" yields
            // SWITCH_SENSOR_QR_PLD and any other value SWITCH_SENSOR_QR_BIOMETRIC, stamped with
            // the current time and no elapsed value.
            eventHistory.fetchEventHistory(ServicingEventHistoryRequest.createQREventRequest(isFallback ? "FALLBACK" : "SWITCH",
                    PerfTracker.join("Password".equals(method) ? "SWITCH_SENSOR_QR_PLD" : "SWITCH_SENSOR_QR_BIOMETRIC", transmitTicket, method),
                    "SWITCH_SENSOR_QR",
                    LoginContext.currentDateTime(),
                    null));
        }
    }
}
