package listeners;

import io.reactivex.rxjava3.core.Completable;

/**
 * The session of a screen: started once the user is signed on, and ended (signed off, the web
 * layer reset) by the completable getObservableState returns.
 */
public interface SessionListener {

    void onSessionStart();

    Completable getObservableState();
}
