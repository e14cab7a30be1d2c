package di;

/**
 * Dagger's Lazy as these files name it: get() computes the value on first call and returns the
 * same one after. The other Lazy2 names extend it, so any of them fits here.
 */
public interface Lazy2<T> extends dagger.Lazy<T> {
}
