/*
 * Function whose apply may throw the checked exception type given as a type parameter.
 */
package retry;

public interface ThrowingFunction<TInput, TResult, TException extends Throwable> {
    TResult apply(TInput arg) throws TException;
}
