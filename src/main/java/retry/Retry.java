/*
 * Runs an operation repeatedly, with a combiner deriving each next input from the last input and
 * result; an exception from the operation ends the loop and propagates at once.
 */
package retry;

public final class Retry {

    public static <TInput, TResult, TException extends Throwable> TResult execute(
            int maxRetries, TInput request,
            ThrowingFunction<TInput, TResult, TException> operation,
            Combiner<TInput, TResult> combiner) throws TException {
        // A zero or negative limit runs the operation once and never calls the combiner.
        if (maxRetries < 1) {
            return operation.apply(request);
        }

        TInput currentRequest = request;
        TResult result;
        do {
            result = operation.apply(currentRequest);
            currentRequest = combiner.combine(currentRequest, result);
        } while (currentRequest != null && --maxRetries >= 1);

        return result;
    }
}
