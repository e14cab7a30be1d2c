/*
 * Abstract authentication session whose result is delivered through an RxJava Single backed by a
 * stored emitter. init records the selection description and creates a new CompositeDisposable.
 * begin wraps the emitter capture in a Single, runs the subclass's startFlow, and returns the
 * Single; end disposes the subscriptions. Subclasses complete the session by calling onSuccess on
 * promise and register their listeners in flowController, so init must run before begin.
 */
package app.melravia;

import android.view.ViewGroup;

import com.renvetro.mpe.capability.secure.identity.domain.models.errors.ObdeVikError;
import com.renvetro.mpe.capability.secure.identity.domain.models.errors.ObdeVikErrorRecovery;
import com.renvetro.mpe.capability.secure.identity.domain.models.session.data.SecureAuthMode;

import authenticator.SelectionDescription;

import policy.PolicyActionSource;

import auth.result.AuthResult;

import authflow.AuthSession;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.util.List;
import java.util.Map;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleEmitter;

public abstract class BaseSecureFlow implements AuthSession {

    /**
     * Created anew by each init call and disposed by end; null before init has run.
     */
    protected CompositeDisposable flowController;
    protected boolean active;
    protected final String flowName;

    /**
     * Set only when the Single returned by begin is subscribed, and replaced by each new
     * subscription.
     */
    protected SingleEmitter<AuthResult> promise;

    protected SelectionDescription authMode;

    public BaseSecureFlow(String flowName) {
        this.flowName = flowName;
    }

    /**
     * The ViewGroup argument is not stored.
     */
    public BaseSecureFlow(ViewGroup grp, String flowName, boolean active) {
        this.flowName = flowName;
        this.active = active;
    }

    private void setPromise(SingleEmitter<AuthResult> promise) {
        this.promise = promise;
    }

    @Override
    public Single<AuthResult> begin() {
        // Single.create defers setPromise until subscription, and this Single is returned only
        // after startFlow, so promise is still unset (or holds an earlier emitter) while startFlow
        // runs.
        Single<AuthResult> result = Single.create(this::setPromise);
        startFlow();
        return result;
    }

    protected abstract void startFlow();

    @Override
    public void reset() {

    }

    @Override
    public void init(SelectionDescription selectionDescription, SecureAuthMode authMode, PolicyActionSource source, Map<String, ?> metadata) {
        this.authMode = selectionDescription;
        // A fresh container is needed because a disposed CompositeDisposable immediately disposes
        // anything added to it afterwards.
        flowController = new CompositeDisposable();
    }

    @Override
    public Single<ObdeVikErrorRecovery> onError(ObdeVikError error, List<? extends ObdeVikErrorRecovery> options, ObdeVikErrorRecovery preferred) {

        // Every error fails unless its message is "melraViaLoginSwitchToBiometric". That message
        // switches to selecting another authenticator, but only when that recovery is among the
        // offered options.
        ObdeVikErrorRecovery recovery = ObdeVikErrorRecovery.Fail;

        if(error.getMessage() != null && "melraViaLoginSwitchToBiometric".equals(error.getMessage())) {
            recovery = ObdeVikErrorRecovery.SelectAuthenticator;
            if (!options.contains(recovery)) {
                recovery = ObdeVikErrorRecovery.Fail;
            }
        }

        return Single.just(recovery);
    }

    @Override
    public void end() {
        if(flowController != null) {
            flowController.dispose();
        }
    }
}
