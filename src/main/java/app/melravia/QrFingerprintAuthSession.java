/*
 * Backs a fingerprint session that shows a fixed prompt and chooses a recovery for authentication
 * errors. startSession keeps the selection. promiseRecoveryForError logs the error and that
 * selection's enabled, locked and expired state, then hands the choice to the static helper
 * mapRecovery. end records two PerfTracker timestamps. startSession must come before
 * promiseRecoveryForError, which dereferences the stored selection.
 */
package app.melravia;

import analytics.perf.PerfTracker;

import app.logging2.Logger2;

import auth.result.AuthMessage;

import auth2.LoginContext;

import com.renvetro.mpe.capability.secure.identity.domain.models.errors.ObdeVikError;
import com.renvetro.mpe.capability.secure.identity.domain.models.errors.ObdeVikErrorCode;
import com.renvetro.mpe.capability.secure.identity.domain.models.errors.ObdeVikErrorRecovery;
import com.renvetro.mpe.capability.secure.identity.domain.models.session.data.SecureAuthMode;

import java.util.List;
import java.util.Map;

import io.reactivex.rxjava3.core.Single;

import authenticator.SelectionDescription;

import policy.PolicyActionSource;

import session.FingerprintSessionDelegate;

public class QrFingerprintAuthSession implements FingerprintSessionDelegate {
    /**
     * Null until startSession runs; reset leaves it as it is.
     */
    private SelectionDescription session;

    @Override
    public Single<AuthMessage> startAuthentication() {
        return Single.just(new AuthMessage.Prompt("Authentication"));
    }

    @Override
    public void reset() {

    }

    @Override
    public void startSession(SelectionDescription selection, SecureAuthMode mode, PolicyActionSource policyActionSource, Map<String, ?> extra) {
        session = selection;
    }

    @Override
    public Single<ObdeVikErrorRecovery> promiseRecoveryForError(ObdeVikError error, List<? extends ObdeVikErrorRecovery> availableRecoveries, ObdeVikErrorRecovery suggestedRecovery) {

        // A null suggestedRecovery or a null stored selection makes these log calls throw
        // NullPointerException before any recovery is chosen.
        Logger2.debug("FingerPrintAuthUI" + " " + "promiseRecoveryForError1" + suggestedRecovery.name());
        Logger2.debug("FingerPrintAuthUI" + " " + "promiseRecoveryForError2" + error.getErrorCode());
        Logger2.debug("FingerPrintAuthUI" + " " + "promiseRecoveryForError3" + error.getMessage());
        Logger2.debug("FingerPrintAuthUI" + " " + "getEnabled" + session.isEnabled());
        Logger2.debug("FingerPrintAuthUI" + " " + "getLocked" + session.isLocked());
        Logger2.debug("FingerPrintAuthUI" + " " + "getExpired" + session.isExpired());

        return Single.just(mapRecovery(error, availableRecoveries, suggestedRecovery));
    }

    /**
     * Unlike QrDeviceBiometricAuthSession, an invalidated authenticator here changes no shared
     * map; only the returned recovery differs.
     */
    private static ObdeVikErrorRecovery mapRecovery(ObdeVikError error, List<? extends ObdeVikErrorRecovery> availableRecoveries, ObdeVikErrorRecovery suggestedRecovery) {
        ObdeVikErrorCode errorCode = error.getErrorCode();
        if (errorCode == ObdeVikErrorCode.AuthenticatorExternalConfigError) {
            // Fail is forced whether or not the caller lists it.
            suggestedRecovery = ObdeVikErrorRecovery.Fail;
        } else if (errorCode == ObdeVikErrorCode.AuthenticatorInvalidated) {
            // Falls back to Fail when ChangeAuthenticator is not offered; for example, available
            // [Fail, RetryAuthenticator] gives Fail.
            suggestedRecovery = ObdeVikErrorRecovery.ChangeAuthenticator;
            if (!availableRecoveries.contains(suggestedRecovery)) {
                suggestedRecovery = ObdeVikErrorRecovery.Fail;
            }
        } else if (errorCode == ObdeVikErrorCode.InvalidInput) {
            // retry only when the caller offers it, otherwise keep the suggestion
            if (availableRecoveries.contains(ObdeVikErrorRecovery.RetryAuthenticator)) {
                // For example, InvalidInput with suggested Fail and available [RetryAuthenticator,
                // Fail] returns RetryAuthenticator.
                suggestedRecovery = ObdeVikErrorRecovery.RetryAuthenticator;
            }
        }
        // Codes not tested above return the suggestion untouched.
        return suggestedRecovery;
    }

    @Override
    public void end() {
        // Writes the same two timestamp keys as QrDeviceBiometricAuthSession.end.
        PerfTracker.putTimestamp("TRANSMIT_QR_FP_AUTH_ENDED", LoginContext.currentDateTime());
        PerfTracker.putTimestamp("AUTH_PUSH_TOUCH_ID", LoginContext.currentDateTime());
        Logger2.debug("transmit auth " + "QrFingerprintAuthSession" + " endSession");
    }
}
