/*
 * Memoizing provider that calls its wrapped provider at most once and caches the result for all
 * later get calls. It uses double-checked locking on volatile fields. Static helpers wrap a
 * provider as a Lazy or as a provider and skip rewrapping when the argument already has the needed
 * type. Plain javax Providers are adapted through ProviderAdapter first.
 */
package app.di8;

import dagger.Lazy;

import javax.inject.Provider;

import kdkj.strings.StringIndexer;

public final class DoubleCheck<T> implements InjectProvider<T>, Lazy<T> {
    /**
     * Private sentinel for "not yet created", so a null result from the factory is cached like any
     * other value.
     */
    private static final Object UNINITIALIZED = new Object();
    /**
     * Volatile so that a thread taking the unlocked fast path sees a fully published instance.
     */
    private volatile Object instance = UNINITIALIZED;
    private volatile InjectProvider<T> factory;

    private DoubleCheck(InjectProvider<T> injectProvider) {
        this.factory = injectProvider;
    }

    public static <P extends InjectProvider<T>, T> Lazy<T> lazy(P provider) {
        // A provider that is already Lazy is returned as is instead of being wrapped again.
        if (provider instanceof Lazy) {
            return (Lazy) provider;
        }
        return new DoubleCheck<>(Preconditions.requireNonNullFast(provider));
    }

    public static <P extends Provider<T>, T> Lazy<T> lazyFromProvider(P provider) {
        return lazy(ProviderAdapter.wrap(provider));
    }

    public static <P extends InjectProvider<T>, T> InjectProvider<T> doubleCheck(P provider) {
        Preconditions.requireNonNullFast(provider);
        // Only a DoubleCheck comes back unwrapped here; any other provider, even a Lazy, gets
        // wrapped.
        if (provider instanceof DoubleCheck) {
            return provider;
        }
        return new DoubleCheck<>(provider);
    }

    @Deprecated
    public static <P extends Provider<T>, T> Provider<T> doubleCheckFromProvider(P provider) {
        return doubleCheck(ProviderAdapter.wrap(provider));
    }

    private static Object assertSameInstance(Object currentInstance, Object newInstance) {
        // Accepts the new value when nothing was stored yet or the same object comes back; a
        // different object throws IllegalStateException with both in the message.
        if (currentInstance == UNINITIALIZED || currentInstance == newInstance) {
            return newInstance;
        }
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(StringIndexer._getString("6391"));
        stringBuilder.append(currentInstance);
        stringBuilder.append(StringIndexer._getString("6392"));
        stringBuilder.append(newInstance);
        stringBuilder.append(StringIndexer._getString("6393"));
        throw new IllegalStateException(stringBuilder.toString());
    }

    // Creates the instance once, then drops the factory.
    @Override
    public T get() {
        Object result = this.instance;
        Object uninitialized = UNINITIALIZED;
        if (result == uninitialized) {
            synchronized (this) {
                // Re-read under the lock, because another thread may have created the instance
                // between the first check and taking the lock.
                result = this.instance;
                if (result == uninitialized) {
                    result = this.factory.get();
                    // The stored value still differs from UNINITIALIZED only if the factory's get
                    // re-entered this get on the same thread and stored a value; then a different
                    // result throws.
                    this.instance = assertSameInstance(this.instance, result);
                    // Dropping the factory lets it be garbage collected; the instance check above
                    // keeps it from being called again.
                    this.factory = null;
                }
            }
        }
        return (T) result;
    }

    /**
     * The name the generated components call: the same memoizing wrapper as
     * doubleCheckFromProvider.
     */
    public static <P extends Provider<T>, T> Provider<T> provider(P provider) {
        return doubleCheckFromProvider(provider);
    }

    /**
     * The name the generated factories call for a Lazy: the same as lazyFromProvider.
     */
    public static <P extends Provider<T>, T> Lazy<T> b(P provider) {
        return lazyFromProvider(provider);
    }
}
