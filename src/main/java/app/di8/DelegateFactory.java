/*
 * Provider handed out before the provider it forwards to exists, then wired to it later; get fails
 * until setDelegate or setDelegateFromProvider has stored a delegate.
 */
package app.di8;

import javax.inject.Provider;

public final class DelegateFactory<T> implements Factory<T> {
    private InjectProvider<T> delegate;

    public static <T> void setDelegate(InjectProvider<T> delegateFactory, InjectProvider<T> delegate) {
        // The cast throws ClassCastException unless the first argument really is a
        // DelegateFactory.
        setDelegateTarget((DelegateFactory) delegateFactory, delegate);
    }

    @Deprecated
    public static <T> void setDelegateFromProvider(Provider<T> delegateFactory, Provider<T> delegate) {
        setDelegateTarget((DelegateFactory) delegateFactory, ProviderAdapter.wrap(delegate));
    }

    // The delegate may be set only once.
    private static <T> void setDelegateTarget(DelegateFactory<T> delegateFactory, InjectProvider<T> delegate) {
        // A null delegate throws NullPointerException before any state changes.
        Preconditions.requireNonNullFast(delegate);
        if (delegateFactory.delegate == null) {
            delegateFactory.delegate = delegate;
            return;
        }
        throw new IllegalStateException();
    }

    @Override
    public T get() {
        // Each call forwards to the delegate, so nothing is cached here.
        Provider provider = this.delegate;
        if (provider != null) {
            return (T) provider.get();
        }
        // Calling get before a delegate is set throws IllegalStateException.
        throw new IllegalStateException();
    }
}
