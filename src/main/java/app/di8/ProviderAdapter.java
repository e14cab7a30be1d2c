/*
 * Adapts a javax.inject Provider to InjectProvider by forwarding each get.
 */
package app.di8;

import javax.inject.Provider;

public final class ProviderAdapter {

    public static <T> InjectProvider<T> wrap(final Provider<T> provider) {
        // A null provider fails here, at wrap time, instead of on the first get.
        Preconditions.requireNonNullFast(provider);
        return new InjectProvider<T>() {
            @Override
            public T get() {
                return provider.get();
            }
        };
    }
}
