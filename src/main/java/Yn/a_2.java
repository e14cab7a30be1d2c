package Yn;

/**
 * Dagger's Lazy under its renamed name: get() computes the value on first call and returns the
 * same one after.
 */
public interface a_2<T> extends di.Lazy2<T> {
}
