/*
 * Declares the calls of a fingerprint session. begin's Single yields an AuthMessage, and onError
 * resolves to one recovery picked for the error. init, reset and end have no result.
 */
package authflow;

import auth.result.AuthMessage;

import com.renvetro.mpe.capability.secure.identity.domain.models.errors.ObdeVikError;
import com.renvetro.mpe.capability.secure.identity.domain.models.errors.ObdeVikErrorRecovery;
import com.renvetro.mpe.capability.secure.identity.domain.models.session.data.SecureAuthMode;

import java.util.List;
import java.util.Map;

import authenticator.SelectionDescription;
import policy.PolicyActionSource;
import io.reactivex.rxjava3.core.Single;

/** The app side of a fingerprint authenticator session (DefaultSecureFlow). */
public interface AuthSessionDelegate {

    Single<AuthMessage> begin();

    void reset();

    void init(SelectionDescription selectionDescription, SecureAuthMode authMode, PolicyActionSource source, Map<String, ?> metadata);

    /**
     * preferred is passed beside the options list. The returned Single carries whichever recovery
     * the implementation settles on.
     */
    Single<ObdeVikErrorRecovery> onError(ObdeVikError error, List<? extends ObdeVikErrorRecovery> options, ObdeVikErrorRecovery preferred);

    void end();
}
