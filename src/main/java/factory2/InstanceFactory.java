package factory2;

/**
 * Takes no arguments, so the factory must supply everything the instance needs.
 */
public interface InstanceFactory<T> {
    /**
     * Returns a new instance of T.
     */
    T newInstance();
}
