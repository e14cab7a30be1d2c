package app.di8;

import javax.inject.Provider;

/**
 * The renamed DoubleCheck that the generated components call: c wraps a provider so it creates
 * its value once, b makes a Lazy of it.
 */
public final class c_2 {
    private c_2() {
    }

    public static <T> dagger.Lazy<T> b(Provider<T> provider) {
        return DoubleCheck.lazyFromProvider(provider);
    }

    public static <T> g_2<T> c(Provider<T> provider) {
        Provider<T> scoped = DoubleCheck.doubleCheckFromProvider(provider);
        return scoped::get;
    }
}
