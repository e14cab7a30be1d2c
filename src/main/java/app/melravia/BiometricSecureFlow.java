/*
 * Biometric authentication method that mostly records instrumentation around sensor handling done
 * elsewhere. init logs the popup start, begin logs the sensor start and emits a fixed prompt, and
 * end logs the sensor end and the popup end. onError logs the error and picks a recovery: five
 * error codes are forced to Fail, and every other code passes the caller's preferred recovery
 * through unchanged.
 */
package app.melravia;

import android.content.Context;

import com.renvetro.mobile.pt3.fingerprint.BioPerfLogUtil;
import com.renvetro.mpe.capability.secure.identity.domain.models.errors.ObdeVikError;
import com.renvetro.mpe.capability.secure.identity.domain.models.errors.ObdeVikErrorCode;
import com.renvetro.mpe.capability.secure.identity.domain.models.errors.ObdeVikErrorRecovery;
import com.renvetro.mpe.capability.secure.identity.domain.models.session.data.SecureAuthMode;
import com.ralvirio.mobile.domain_common.common.utils.AppFlowPerfLogger;

import authenticator.SelectionDescription;

import policy.PolicyActionSource;

import analytics.perf.TransmitErrorUtils;

import app.logging2.Logger2;

import auth.result.AuthPrompt;

import authflow.AuthMethod;

import java.util.List;
import java.util.Map;

import io.reactivex.rxjava3.core.Single;

public class BiometricSecureFlow implements AuthMethod {

    /**
     * Holds the application context rather than the passed one, or null when the constructor
     * received null; both popup log calls receive it.
     */
    private final Context appContext;
    private final AppFlowPerfLogger perfLogger;


    public BiometricSecureFlow(Context context, AppFlowPerfLogger perfLogger) {
        appContext = context == null ? null : context.getApplicationContext();
        this.perfLogger = perfLogger;
    }


    @Override
    public Single<AuthPrompt> begin() {

        TransmitErrorUtils.logTransmitError(perfLogger, "Login_Instrumentation", "Biometric_Login", TransmitErrorUtils.buildLogLineWithExtras("Biometric_Login", "Touch ID sensor started" , "",""));

        Logger2.debug("TRANSMIT_IdentityDeviceBiometricTouch id sensor started");
        // Emits immediately with fixed labels; nothing in this method starts a sensor.
        return Single.just(new AuthPrompt.PromptInfo("Biometric Authentication","-----","Authentication","CANCEL"));
    }

    @Override
    public void reset() {

    }

    @Override
    public void init(SelectionDescription selectionDescription, SecureAuthMode authMode, PolicyActionSource source, Map<String, ?> metadata) {
        BioPerfLogUtil.logPopupStart(appContext, "TRANSMIT_IdentityDeviceBiometric", perfLogger);
    }

    @Override
    public Single<ObdeVikErrorRecovery> onError(ObdeVikError error, List<? extends ObdeVikErrorRecovery> options, ObdeVikErrorRecovery preferred) {

        TransmitErrorUtils.logTransmitError(perfLogger, "Login_Instrumentation", "Biometric_Login", TransmitErrorUtils.buildLogLineWithExtras("Biometric_Login", "Touch ID sensor ERROR" , "",""));

        Logger2.debug("TRANSMIT_IdentityDeviceBiometricTouch ID have issue");

        ObdeVikErrorCode errorCode = error.getErrorCode();
        // Starting from preferred means codes outside the switch, such as UserCanceled, return the
        // caller's choice unchanged.
        ObdeVikErrorRecovery recovery = preferred;

        // Switching on a null code throws NullPointerException before any case runs. Each listed
        // case sets Fail, so PolicyRejection, for example, yields Fail even if preferred was a
        // retry.
        switch (errorCode) {
            case AppImplementation: {
                recovery = ObdeVikErrorRecovery.Fail;
            }
            break;
            case AuthenticatorExternalConfigError: {
                recovery = ObdeVikErrorRecovery.Fail;
            }
            break;
            case AuthenticatorInvalidated: {
                recovery = ObdeVikErrorRecovery.Fail;
            }
            break;
            case Internal: {
                recovery = ObdeVikErrorRecovery.Fail;
            }
            break;
            case PolicyRejection: {
                recovery = ObdeVikErrorRecovery.Fail;
            }
            break;
        }
        return Single.just(recovery);
    }

    @Override
    public void end() {
        TransmitErrorUtils.logTransmitError(perfLogger, "Login_Instrumentation", "Biometric_Login", TransmitErrorUtils.buildLogLineWithExtras("Biometric_Login", "Touch ID sensor ended" , "",""));
        Logger2.debug("TRANSMIT_IdentityDeviceBiometricTouch id sensor ended");
        // Closes the popup timing opened by logPopupStart in init, using the same tag and logger.
        BioPerfLogUtil.logPopupEnd(appContext, "TRANSMIT_IdentityDeviceBiometric", perfLogger);
    }

}
