/*
 * Declares the calls of a placeholder session. begin's Single yields an AuthResult, and onError
 * answers with one chosen recovery. init, reset and end return nothing.
 */
package authflow;

import auth.result.AuthResult;
import authenticator.SelectionDescription;

import com.renvetro.mpe.capability.secure.identity.domain.models.errors.ObdeVikError;
import com.renvetro.mpe.capability.secure.identity.domain.models.errors.ObdeVikErrorRecovery;
import com.renvetro.mpe.capability.secure.identity.domain.models.session.data.SecureAuthMode;

import java.util.List;
import java.util.Map;

import policy.PolicyActionSource;
import io.reactivex.rxjava3.core.Single;

/** The app side of a placeholder (BaseSecureFlow) authenticator session. */
public interface AuthSession {

    Single<AuthResult> begin();

    void reset();

    /**
     * The metadata map has a wildcard value type, so callers may pass a map of any value type. An
     * implementation can read its values only as Object.
     */
    void init(SelectionDescription selectionDescription, SecureAuthMode authMode, PolicyActionSource source, Map<String, ?> metadata);

    Single<ObdeVikErrorRecovery> onError(ObdeVikError error, List<? extends ObdeVikErrorRecovery> options, ObdeVikErrorRecovery preferred);

    void end();
}
