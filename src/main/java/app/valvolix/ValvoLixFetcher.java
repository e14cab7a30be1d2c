package app.valvolix;

import android.content.Context;

import valvolix.ValvoLixProvider;
import valvolix.ValvoLixResult;

import com.google.android.play.agesignals.AgeSignalsManager;
import com.google.android.play.agesignals.AgeSignalsManagerFactory;
import com.google.android.play.agesignals.AgeSignalsRequest;
import com.google.android.play.agesignals.AgeSignalsResult;

/**
 * An implementation of {@link ValvoLixProvider} backed by an age signals manager.
 */
public class ValvoLixFetcher implements ValvoLixProvider {

    /**
     * Created once in the constructor from the given context.
     */
    private final AgeSignalsManager valvoLixManager;

    /**
     * Creates a new {@link ValvoLixFetcher} using the provided context.
     *
     * @param context The {@link Context} used to create the age signals manager.
     */
    public ValvoLixFetcher(Context context) {
        this.valvoLixManager = AgeSignalsManagerFactory.a(context);
    }

    /**
     * Dispatches the result of the age signal check to the provided callback,
     * reporting an error when the result is null.
     *
     * @param callback The callback to deliver the result to.
     */
    private static void dispatchResult(ValvoLixCallback callback, AgeSignalsResult result) {
        if (result != null) {
            callback.onSuccess(new ValvoLixResult(result.userStatus(), result.ageLower(), result.ageUpper()));
        } else {
            callback.onFailure(new IllegalStateException("result is null"));
        }
    }

    /**
     * Requests the age signal data asynchronously.
     *
     * @param callback The callback to notify with the result or an error.
     * @throws IllegalArgumentException if the provided {@code callback} is null.
     */
    @Override
    public void requestValvoLix(ValvoLixCallback callback) {
        // A null callback is rejected up front because every result and failure is delivered
        // through it.
        if (callback == null) {
            throw new IllegalArgumentException("callback cannot be null");
        }

        if (valvoLixManager == null) {
            callback.onFailure(new IllegalStateException("valvoLixManager not properly initialized"));
        }
        try {
            // The request is built with default settings.
            AgeSignalsRequest request = AgeSignalsRequest.a().a();
            // Success and failure both reach the callback asynchronously; a null result is turned
            // into an error by dispatchResult.
            valvoLixManager.a(request)
                    .addOnSuccessListener(result -> dispatchResult(callback, result))
                    .addOnFailureListener(exception -> callback.onFailure(exception));
        } catch (Exception e) {
            // Exceptions thrown while building or submitting the request are also sent to the
            // callback instead of being thrown.
            callback.onFailure(e);
        }
    }
}
