// Stand-in for the Transmit Security mobile SDK's SettableAsyncResult (obfuscated package `futures`; no registry serves the SDK):
// an AsyncResult that its producer completes or fails. Called members only.
package futures;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionException;
import java.util.concurrent.ExecutionException;

public class SettableAsyncResult<T> implements AsyncResult<T> {

    private final CompletableFuture<T> future = new CompletableFuture<>();

    public void complete(T result) throws InterruptedException {
        future.complete(result);
    }

    public void fail(Throwable throwable) {
        future.completeExceptionally(throwable);
    }

    @Override
    public T get() throws InterruptedException, ExecutionException {
        return future.get();
    }

    @Override
    public void addCallback(final Callback<T> callback) {
        future.whenComplete((result, error) -> {
            if (error != null) {
                callback.onFailure(error instanceof CompletionException && error.getCause() != null ? error.getCause() : error);
            } else {
                callback.onComplete(result);
            }
        });
    }
}
