/*
 * Builds ContentHelper objects for injection: get() reads a PageLoader from pageLoaderProvider at
 * call time and passes it, with the held ContentModule, into the static provideContentHelper,
 * which returns the module's content once Preconditions.checkNotNull has seen it.
 */
package app.payment.di;

import app.page.PageLoader;
import com.renvetro.mobile.paymentkit.common.content.ContentHelper;
import app.di8.Factory;
import app.di8.Preconditions;

import javax.inject.Provider;

/**
 * Differs from its sibling content factories only in calling provideFpsLorvilin700Content to
 * produce the ContentHelper.
 */
public final class FpsLorvilin700ContentFactory implements Factory<ContentHelper> {

    private final ContentModule module;

    private final Provider<PageLoader> pageLoaderProvider;

    public FpsLorvilin700ContentFactory(final ContentModule module,
                                 final Provider<PageLoader> pageLoaderProvider) {
        this.module = module;
        this.pageLoaderProvider = pageLoaderProvider;
    }

    /**
     * Only wraps the constructor, so it adds no validation; the two forms are interchangeable.
     */
    public static FpsLorvilin700ContentFactory create(final ContentModule module,
                                               final Provider<PageLoader> pageLoaderProvider) {
        return new FpsLorvilin700ContentFactory(module, pageLoaderProvider);
    }

    public static ContentHelper provideContentHelper(final ContentModule instance,
                                                     final PageLoader pageLoader) {
        return Preconditions.checkNotNull(
                instance.provideFpsLorvilin700Content(pageLoader),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * The loader is fetched before the module is called, so a failing pageLoaderProvider stops the
     * call before any content is built.
     */
    @Override
    public ContentHelper get() {
        return provideContentHelper(module, pageLoaderProvider.get());
    }

}
