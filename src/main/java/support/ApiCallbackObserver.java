package support;

import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Takes the not yet subscribed response stream of a call and subscribes to it with the caller's
 * handlers; the returned Disposable cancels that subscription.
 */
@FunctionalInterface
public interface ApiCallbackObserver<T> {

    Disposable subscribe(T source);

    default void accept(T source) {
        subscribe(source);
    }
}
