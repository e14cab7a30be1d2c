/*
 * A singleton that forwards CountdownTimer calls to the injected ElapsedTimer. Most calls pass
 * straight through, but pause and cancel call different delegate methods, and cancel also checks
 * the login state.
 */
package app.session.timeout;

import app.session2.SessionState;
import app.timer.CountdownTimer;
import app.timer.ElapsedTimer;

import javax.inject.Inject;
import javax.inject.Singleton;

import io.reactivex.rxjava3.core.Observable;

@Singleton
public class SessionTimeoutManager implements CountdownTimer {

    private ElapsedTimer delegate;

    @Inject
    public SessionTimeoutManager(ElapsedTimer elapsedTimer) {
        delegate = elapsedTimer;
    }

    @Override
    public void start() {
        delegate.start();
    }

    @Override
    public void setRange(long uiTimeoutMS, long graceTimeMs) {
        delegate.setRange(uiTimeoutMS,graceTimeMs);
    }

    @Override
    public Observable<Long> ticks() {
        return delegate.ticks();
    }

    @Override
    public void setTimes(long serverTimeoutMS, long uiTimeoutMS, long graceTimeMs) {
        delegate.setTimes(serverTimeoutMS, uiTimeoutMS,graceTimeMs);
    }

    @Override
    public void pause() {
        // Forwards to the delegate's resume, not its pause.
        delegate.resume();
    }

    @Override
    public void cancel() {
        // The delegate's pause runs on every cancel, whatever the login state.
        delegate.pause();
        // The CGW timer is only stopped once logged in
        if(SessionState.isLoggedIn()){
            delegate.cancel();
        }
    }
}
