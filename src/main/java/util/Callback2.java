package util;

/**
 * Hears how a Promise settles: onComplete with its value, or onReject with its error.
 */
public interface Callback2<T, E> {

    void onComplete(T value);

    void onReject(E error);
}
