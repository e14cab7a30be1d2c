/*
 * Declares the app side of a device-biometrics authenticator session, which is started, reset and
 * ended through plain calls, while the prompt and the error recovery come back asynchronously as
 * Singles.
 */
package session;

import auth.result.AuthPrompt;
import authenticator.SelectionDescription;

import com.renvetro.mpe.capability.secure.identity.domain.models.errors.ObdeVikError;
import com.renvetro.mpe.capability.secure.identity.domain.models.errors.ObdeVikErrorRecovery;
import com.renvetro.mpe.capability.secure.identity.domain.models.session.data.SecureAuthMode;

import java.util.List;
import java.util.Map;

import policy.PolicyActionSource;
import io.reactivex.rxjava3.core.Single;

/** The app side of a device-biometrics authenticator session (QrDeviceBiometricAuthSession). */
public interface AuthSessionDelegate {

    Single<AuthPrompt> startAuth();

    void reset();

    void startSession(SelectionDescription selection, SecureAuthMode mode, PolicyActionSource policyActionSource, Map<String, ?> extra);

    /**
     * Gives the chosen recovery back through the Single, with the available recoveries and the
     * suggested one as the inputs to choose from.
     */
    Single<ObdeVikErrorRecovery> promiseRecoveryForError(ObdeVikError error, List<? extends ObdeVikErrorRecovery> availableRecoveries, ObdeVikErrorRecovery suggestedRecovery);

    void end();
}
