/*
 * Provider and Lazy whose get always returns the one instance fixed at creation.
 */
package app.di8;

import dagger.Lazy;

import kdkj.strings.StringIndexer;

public final class InstanceFactory<T> implements Factory<T>, Lazy<T> {
    /**
     * Shared holder of a null instance; of cannot build one because it rejects null.
     */
    private static final InstanceFactory<Object> NULL = new InstanceFactory(null);
    private final T instance;

    private InstanceFactory(T instance) {
        this.instance = instance;
    }

    public static <T> Factory<T> of(T instance) {
        // A null instance throws NullPointerException here, so an instance made by of never
        // returns null from get.
        return new InstanceFactory(Preconditions.checkNotNull(instance, StringIndexer._getString("6518")));
    }

    @Override
    public T get() {
        return this.instance;
    }

    /** The name the generated components call for of(instance). */
    public static <T> Factory<T> create(T instance) {
        return of(instance);
    }
}
