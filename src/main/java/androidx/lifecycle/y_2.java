package androidx.lifecycle;

/**
 * The renamed {@link Observer}.
 */
public interface y_2<T> extends Observer<T> {
}
