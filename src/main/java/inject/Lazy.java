package inject;

/**
 * Dagger's Lazy as these files name it: get() computes the value on first call and returns the
 * same one after.
 */
public interface Lazy<T> extends di.Lazy2<T> {
}
