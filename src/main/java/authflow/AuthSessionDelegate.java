package authflow;

import auth.result.AuthMessage;

import com.renvetro.mpe.capability.secure.identity.domain.models.errors.ObdeVikError;
import com.renvetro.mpe.capability.secure.identity.domain.models.errors.ObdeVikErrorRecovery;
import com.renvetro.mpe.capability.secure.identity.domain.models.session.data.SecureAuthMode;

import java.util.List;
import java.util.Map;

import authenticator.SelectionDescription;
import policy.PolicyActionSource;
import yo.u_2;

/** The app side of a fingerprint authenticator session (DefaultSecureFlow). */
public interface AuthSessionDelegate {

    u_2<AuthMessage> begin();

    void reset();

    void init(SelectionDescription selectionDescription, SecureAuthMode authMode, PolicyActionSource source, Map<String, ?> metadata);

    u_2<ObdeVikErrorRecovery> onError(ObdeVikError error, List<? extends ObdeVikErrorRecovery> options, ObdeVikErrorRecovery preferred);

    void end();
}
