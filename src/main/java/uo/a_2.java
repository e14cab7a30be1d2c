package uo;

import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

/**
 * RxJava 2's RxJavaPlugins under their renamed names.
 */
public final class a_2 {
    private a_2() {
    }

    /** setErrorHandler */
    public static void A(Consumer<? super Throwable> handler) {
        RxJavaPlugins.setErrorHandler(handler);
    }
}
