// Stand-in for the Transmit Security mobile SDK's AsyncResult (obfuscated package `futures`; no registry serves the SDK): the result
// of an asynchronous acquisition, read blocking (get) or through a callback. Called members only.
package futures;

import java.util.concurrent.ExecutionException;

public interface AsyncResult<T> {

    /** Waits for the result; a failure is thrown as an ExecutionException. */
    T get() throws InterruptedException, ExecutionException;

    /** Tells the callback once the result is there (at once if it already is). */
    void addCallback(Callback<T> callback);

    interface Callback<T> {
        void onComplete(T result);

        void onFailure(Throwable throwable);
    }
}
