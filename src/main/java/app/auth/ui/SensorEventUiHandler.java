/*
 * Adds app-to-app event reporting to the base handler. Before each session factory runs, a SUCCESS
 * event request is sent through the event-history service, tagged SENSOR_TOUCH_ID for fingerprint
 * and device biometrics and SENSOR_PLD for password; it is skipped when that service is absent.
 */
package app.auth.ui;

import android.content.Context;

import com.renvetro.mobile.pt3.starter.authentication.data.model.ServicingEventHistoryRequest;

import auth.result.AuthState;
import app.melravia.TransmitLightAuthFlow;

import io.reactivex.rxjava3.core.Single;

import authflow.AuthFlow;

public class SensorEventUiHandler extends CommonUiHandler {

    public SensorEventUiHandler(Context context) {
        super(context);
    }

    private void sendSensorEvent(String subEventType) {
        if (eventHistory != null) {
            ServicingEventHistoryRequest eventHistoryRequest = ServicingEventHistoryRequest.createApp2AppDeeplinkEventRequest(subEventType, "SUCCESS", "");
            eventHistory.fetchEventHistory(eventHistoryRequest);
        }
    }


    @Override
    public AuthFlow.FingerprintAuthSession createFingerprintAuthSession(String title, String description) {
        sendSensorEvent("SENSOR_TOUCH_ID");
        return super.createFingerprintAuthSession(title, description);
    }

    @Override
    public AuthFlow.DeviceBiometricsSession createDeviceBiometricsSession() {
        sendSensorEvent("SENSOR_TOUCH_ID");
        return super.createDeviceBiometricsSession();
    }


    /**
     * The superclass call still dismisses the sheet, enters password mode and records Password,
     * but the session returned is a new one driven by TransmitLightAuthFlow.
     */
    @Override
    public AuthFlow.PasswordAuthSession createPasswordSession(String title, String description, String state, String ticket, String authorizationState, String qrcodeUrl) {
        sendSensorEvent("SENSOR_PLD");

        super.createPasswordSession(title, description, state, ticket, authorizationState, qrcodeUrl);
        return new AuthFlow.PasswordAuthSession(title, description, state, ticket, authorizationState, qrcodeUrl, new TransmitLightAuthFlow(qrcodeUrl));
    }

    /**
     * Reports Loading at once, with no confirmation step.
     */
    @Override
    public Single<AuthState> getAuthState(String authorizationState, String qrcodeUrl) {
        return Single.just(AuthState.Loading.INSTANCE);
    }
}
