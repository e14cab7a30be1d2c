/*
 * Produces the next retry input from the previous input and its result; Retry stops as soon as
 * this returns null.
 */
package retry;

public interface Combiner<TInput, TResult> {
    TInput combine(TInput previous, TResult result);
}
