package bo;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Providers;

import javax.inject.Provider;

/**
 * Dagger's DoubleCheck under its renamed name: memoizes a provider, as a scoped provider (c) or
 * as a Lazy (a, b).
 */
public final class c_2 {
    private c_2() {
    }

    public static <T> dagger.Lazy<T> a(Provider<T> provider) {
        return b(provider);
    }

    public static <T> dagger.Lazy<T> b(Provider<T> provider) {
        Lazy<T> lazy = DoubleCheck.lazy(Providers.asDaggerProvider(provider));
        return lazy::get;
    }

    public static <T> dagger.internal.Provider<T> c(Provider<T> provider) {
        dagger.internal.Provider<T> scoped = DoubleCheck.provider(Providers.asDaggerProvider(provider));
        return scoped::get;
    }
}
