/*
 * Supplies a CoroutineDispatcher for injection by calling
 * CoroutineDispatcherProvider.provideDispatcher on every get(); with no other dependencies, the
 * constructor and create() only capture the module.
 */
package app.di17;

import app.di8.Factory;
import app.di8.Preconditions;

import kdkj.strings.StringIndexer;

import kotlinx.coroutines.CoroutineDispatcher;

public final class DispatcherFactory implements Factory<CoroutineDispatcher> {
    private final CoroutineDispatcherProvider module;

    public DispatcherFactory(CoroutineDispatcherProvider module) {
        this.module = module;
    }

    @Override
    public CoroutineDispatcher get() {
        return provideDispatcher(module);
    }

    public static DispatcherFactory create(CoroutineDispatcherProvider module) {
        return new DispatcherFactory(module);
    }

    public static CoroutineDispatcher provideDispatcher(CoroutineDispatcherProvider instance) {
        // The module's dispatcher is passed through checkNotNull with a message fetched by key
        // from StringIndexer.
        return Preconditions.checkNotNull(instance.provideDispatcher(),StringIndexer._getString("3498"));
    }
}
