package rx;

import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;

/**
 * Installs the process-wide handler for errors that RxJava cannot deliver to a subscriber.
 */
public final class RxErrorHandler {

    private RxErrorHandler() {
    }

    public static void setErrorHandler(Consumer<? super Throwable> handler) {
        RxJavaPlugins.setErrorHandler(handler);
    }
}
