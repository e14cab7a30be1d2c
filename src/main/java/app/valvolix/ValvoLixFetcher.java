package app.valvolix;

import android.content.Context;

import valvolix.ValvoLixProvider;

import Yi.a_2;
import Yi.b_2;
import Yi.c_2;
import Yi.d_2;

/**
 * An implementation of {@link ValvoLixProvider} backed by an age signals manager.
 */
public class ValvoLixFetcher implements ValvoLixProvider {

    /**
     * Created once in the constructor from the given context.
     */
    private final a_2 valvoLixManager;

    /**
     * Creates a new {@link ValvoLixFetcher} using the provided context.
     *
     * @param context The {@link Context} used to create the age signals manager.
     */
    public ValvoLixFetcher(Context context) {
        this.valvoLixManager = b_2.a(context);
    }

    /**
     * Dispatches the result of the age signal check to the provided callback,
     * reporting an error when the result is null.
     *
     * @param callback The callback to deliver the result to.
     */
    private static void dispatchResult(Callback callback, d_2 result) {
        if (result != null) {
            callback.onSuccess(result);
        } else {
            callback.onError(new IllegalStateException("result is null"));
        }
    }

    /**
     * Requests the age signal data asynchronously.
     *
     * @param callback The callback to notify with the result or an error.
     * @throws IllegalArgumentException if the provided {@code callback} is null.
     */
    @Override
    public void requestValvoLix(Callback callback) {
        // A null callback is rejected up front because every result and failure is delivered
        // through it.
        if (callback == null) {
            throw new IllegalArgumentException("callback cannot be null");
        }

        if (valvoLixManager == null) {
            callback.onError(new IllegalStateException("valvoLixManager not properly initialized"));
        }
        try {
            // The request is built with default settings.
            c_2 request = c_2.a().a();
            // Success and failure both reach the callback asynchronously; a null result is turned
            // into an error by dispatchResult.
            valvoLixManager.a(request)
                    .h(result -> dispatchResult(callback, result))
                    .e(exception -> callback.onError(exception));
        } catch (Exception e) {
            // Exceptions thrown while building or submitting the request are also sent to the
            // callback instead of being thrown.
            callback.onError(e);
        }
    }
}
