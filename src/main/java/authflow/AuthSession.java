package authflow;

import auth.result.AuthResult;
import authenticator.SelectionDescription;

import com.renvetro.mpe.capability.secure.identity.domain.models.errors.ObdeVikError;
import com.renvetro.mpe.capability.secure.identity.domain.models.errors.ObdeVikErrorRecovery;
import com.renvetro.mpe.capability.secure.identity.domain.models.session.data.SecureAuthMode;

import java.util.List;
import java.util.Map;

import policy.PolicyActionSource;
import yo.u_2;

/** The app side of a placeholder (BaseSecureFlow) authenticator session. */
public interface AuthSession {

    u_2<AuthResult> begin();

    void reset();

    void init(SelectionDescription selectionDescription, SecureAuthMode authMode, PolicyActionSource source, Map<String, ?> metadata);

    u_2<ObdeVikErrorRecovery> onError(ObdeVikError error, List<? extends ObdeVikErrorRecovery> options, ObdeVikErrorRecovery preferred);

    void end();
}
