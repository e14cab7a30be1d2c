/*
 * Authentication delegate that opens with a fixed prompt and decides how to recover from errors.
 * init stores the mode and the selection description that onError later reads, so init must run
 * before onError. onError checks in a fixed order: invalidated or externally misconfigured
 * authenticators fail, then a locked authenticator fails, then invalid input retries when a retry
 * is offered.
 */
package app.melravia;

import authenticator.SelectionDescription;

import policy.PolicyActionSource;

import events.BusEvent;
import events.EventBus;

import auth.result.AuthMessage;

import com.renvetro.mpe.capability.secure.identity.domain.models.errors.ObdeVikError;
import com.renvetro.mpe.capability.secure.identity.domain.models.errors.ObdeVikErrorCode;
import com.renvetro.mpe.capability.secure.identity.domain.models.errors.ObdeVikErrorRecovery;
import com.renvetro.mpe.capability.secure.identity.domain.models.session.data.SecureAuthMode;

import authflow.AuthSessionDelegate;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.rxjava3.core.Single;

public class DefaultSecureFlow implements AuthSessionDelegate {

    /**
     * Holds the SelectionDescription given to init; onError reads isLocked from it, so a call
     * before init throws NullPointerException.
     */
    private SelectionDescription uiHandler;
    private SecureAuthMode currentAuthMode;

    private void sendFingerprintLockout() {

        EventBus bus = EventBus.getInstance();
        HashMap<String, Object> data = new HashMap<>();

        // Posts id 3002 with an empty data map, so listeners receive only the name and the id.
        BusEvent event = new BusEvent("fingerprint_lockout", 3002, data);
        bus.post(event);
    }

    @Override
    public Single<AuthMessage> begin() {
        return Single.just(new AuthMessage.Prompt("Authentication"));
    }

    @Override
    public void reset() {

    }

    @Override
    public void init(SelectionDescription selectionDescription, SecureAuthMode authMode, PolicyActionSource source, Map<String, ?> metadata) {

        this.currentAuthMode = authMode;
        this.uiHandler = selectionDescription;

    }

    @Override
    public Single<ObdeVikErrorRecovery> onError(ObdeVikError error, List<? extends ObdeVikErrorRecovery> options, ObdeVikErrorRecovery preferred) {

        ObdeVikErrorCode errorCode = error.getErrorCode();

        // Checked before the lock, so these two codes fail without posting a lockout event even
        // when the authenticator is locked.
        if(errorCode == ObdeVikErrorCode.AuthenticatorInvalidated || errorCode == ObdeVikErrorCode.AuthenticatorExternalConfigError) {
            preferred = ObdeVikErrorRecovery.Fail;
            return Single.just(preferred);
        }
        else if(this.uiHandler.isLocked()) { // fail and, when authenticating, post the fingerprint lockout event
            preferred = ObdeVikErrorRecovery.Fail;
            // In any other mode a locked authenticator fails without posting the event.
            if(this.currentAuthMode == SecureAuthMode.Authentication) {
                sendFingerprintLockout();
            }
            return Single.just(preferred);
        }
        else if(errorCode == ObdeVikErrorCode.InvalidInput) {

            // Example: InvalidInput with RetryAuthenticator among the options returns
            // RetryAuthenticator; without it, the caller's preferred value is returned.
            ObdeVikErrorRecovery retry = ObdeVikErrorRecovery.RetryAuthenticator;

            if(options.contains(retry)) {
                preferred = retry;
            }
        }

        return Single.just(preferred);
    }

    @Override
    public void end() {

    }
}
