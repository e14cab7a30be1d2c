/*
 * Backs a biometric authentication session: it logs when the sensor starts and ends, supplies a
 * fixed prompt, and picks an error recovery. startSession adopts the caller's extra map as
 * authParams, and promiseRecoveryForError may later write a status flag into it, so startSession
 * has to run first if the caller is to see that flag. end records the popup end and two
 * PerfTracker timestamps.
 */
package app.melravia;

import android.content.Context;

import analytics.perf.PerfTracker;
import analytics.perf.TransmitErrorUtils;

import app.logging2.Logger2;

import auth.result.AuthPrompt;

import auth2.LoginContext;

import com.renvetro.mobile.pt3.fingerprint.BioPerfLogUtil;
import com.renvetro.mpe.capability.secure.identity.domain.models.errors.ObdeVikError;
import com.renvetro.mpe.capability.secure.identity.domain.models.errors.ObdeVikErrorCode;
import com.renvetro.mpe.capability.secure.identity.domain.models.errors.ObdeVikErrorRecovery;
import com.renvetro.mpe.capability.secure.identity.domain.models.session.data.SecureAuthMode;
import com.ralvirio.mobile.domain_common.common.utils.AppFlowPerfLogger;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.rxjava3.core.Single;

import authenticator.SelectionDescription;

import policy.PolicyActionSource;

import session.AuthSessionDelegate;

public class QrDeviceBiometricAuthSession implements AuthSessionDelegate {
    private final Context context;
    private final AppFlowPerfLogger perfLogger;
    /**
     * Starts as an empty private map and is replaced, not merged, by each non-null extra map.
     */
    private Map<String, Object> authParams = new HashMap<>();

    public QrDeviceBiometricAuthSession(final Context context, final AppFlowPerfLogger perfLogger) {
        // Holds the application context of the one passed in; a null argument stays null.
        this.context = context != null ? context.getApplicationContext() : null;
        this.perfLogger = perfLogger;
    }

    @Override
    public Single<AuthPrompt> startAuth() {
        String msg = "Touch ID sensor started";
        TransmitErrorUtils.logTransmitError(perfLogger, "Login_Instrumentation", "Biometric_Login", TransmitErrorUtils.buildLogLineWithExtras("Biometric_Login", msg, "", ""));
        // The returned Single emits this fixed prompt at once; nothing here waits for the sensor.
        return Single.just(new AuthPrompt.PromptInfo("Biometric Authentication", "-----", "Authentication", "CANCEL"));
    }

    @Override
    public void reset() {

    }

    @Override
    public void startSession(SelectionDescription selection, SecureAuthMode mode, PolicyActionSource policyActionSource, Map<String, ?> extra) {
        // With no extra map, authParams keeps whatever an earlier session stored, or an empty map
        // before the first session.
        if (extra != null){
            // The unchecked cast copies nothing, so later writes land in the caller's own map.
            authParams = (Map<String, Object>) extra;
        }
        BioPerfLogUtil.logPopupStart(context, "TRANSMIT_QrDeviceBiometric", perfLogger);
    }

    @Override
    public Single<ObdeVikErrorRecovery> promiseRecoveryForError(ObdeVikError error, List<? extends ObdeVikErrorRecovery> availableRecoveries, ObdeVikErrorRecovery suggestedRecovery) {
        TransmitErrorUtils.logTransmitError(perfLogger, "Login_Instrumentation", "Biometric_Login", TransmitErrorUtils.buildLogLineWithExtras("Biometric_Login", "Touch ID sensor ERROR", "", ""));
        ObdeVikErrorCode errorCode = error.getErrorCode();
        Logger2.debug("qr transmit promiseRecoveryForError" + "8" + "===" + errorCode);
        // For example, when availableRecoveries holds only Fail, this branch stores
        // TRANSMIT_BIOMETRIC_STATUS = 1 and returns Fail; when ChangeAuthenticator is listed, it
        // stores the same flag and returns ChangeAuthenticator.
        if (errorCode == ObdeVikErrorCode.AuthenticatorInvalidated) {
            authParams.put("TRANSMIT_BIOMETRIC_STATUS", 1);
            suggestedRecovery = ObdeVikErrorRecovery.ChangeAuthenticator;
            if (!availableRecoveries.contains(suggestedRecovery)) {
                suggestedRecovery = ObdeVikErrorRecovery.Fail;
            }
        } else if (errorCode == ObdeVikErrorCode.AuthenticatorExternalConfigError) {
            //fallback
            suggestedRecovery = ObdeVikErrorRecovery.Fail;
        }

        // Any other code returns the caller's suggestedRecovery unchanged.
        return Single.just(suggestedRecovery);
    }

    @Override
    public void end() {
        // Logs the end first, then closes the popup timing that startSession opened under the same
        // TRANSMIT_QrDeviceBiometric label.
        String msg = "Touch ID sensor ended";
        TransmitErrorUtils.logTransmitError(perfLogger, "Login_Instrumentation", "Biometric_Login", TransmitErrorUtils.buildLogLineWithExtras("Biometric_Login", msg, "", ""));
        BioPerfLogUtil.logPopupEnd(context, "TRANSMIT_QrDeviceBiometric", perfLogger);
        PerfTracker.putTimestamp("TRANSMIT_QR_FP_AUTH_ENDED", LoginContext.currentDateTime());
        PerfTracker.putTimestamp("AUTH_PUSH_TOUCH_ID", LoginContext.currentDateTime());
        Logger2.debug("transmit auth " + "QrDeviceBiometricAuthSession" + " endSession");
    }
}
