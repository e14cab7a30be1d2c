/*
 * Supplies a ContentHelper on demand: get() pulls a PageLoader from the injected provider and
 * hands it, with the stored ContentModule, to the static provideContentHelper, which calls the
 * module and checks its result. Nothing is cached here, so each get() call reaches the module
 * again.
 */
package app.payment.di;

import app.page.PageLoader;
import com.renvetro.mobile.paymentkit.common.content.ContentHelper;
import app.di8.Factory;
import app.di8.Preconditions;

import javax.inject.Provider;

/**
 * One of several ContentHelper factories that differ only in the ContentModule method they call,
 * here provideFpsLorvilin200Content.
 */
public final class FpsLorvilin200ContentFactory implements Factory<ContentHelper> {

    private final ContentModule module;

    /**
     * Asked for a PageLoader on every get() call rather than once at construction, so this
     * provider decides the loader's lifetime.
     */
    private final Provider<PageLoader> pageLoaderProvider;

    public FpsLorvilin200ContentFactory(final ContentModule module,
                                 final Provider<PageLoader> pageLoaderProvider) {
        this.module = module;
        this.pageLoaderProvider = pageLoaderProvider;
    }

    public static FpsLorvilin200ContentFactory create(final ContentModule module,
                                               final Provider<PageLoader> pageLoaderProvider) {
        return new FpsLorvilin200ContentFactory(module, pageLoaderProvider);
    }

    public static ContentHelper provideContentHelper(final ContentModule instance,
                                                     final PageLoader pageLoader) {
        return Preconditions.checkNotNull(
                instance.provideFpsLorvilin200Content(pageLoader),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ContentHelper get() {
        return provideContentHelper(module, pageLoaderProvider.get());
    }

}
