/*
 * Yields a ContentHelper per get() call by first pulling a PageLoader from its provider and then
 * asking the stored ContentModule for content through the static provideContentHelper. The factory
 * keeps no state beyond its two final fields, so it can be reused across calls.
 */
package app.payment.di;

import app.page.PageLoader;
import com.renvetro.mobile.paymentkit.common.content.ContentHelper;
import app.di8.Factory;
import app.di8.Preconditions;

import javax.inject.Provider;

/**
 * Matches the other ContentHelper factories except that it calls provideFpsLorvilin600Content, so
 * swapping factories swaps the content supplied.
 */
public final class FpsLorvilin600ContentFactory implements Factory<ContentHelper> {

    private final ContentModule module;

    private final Provider<PageLoader> pageLoaderProvider;

    public FpsLorvilin600ContentFactory(final ContentModule module,
                                 final Provider<PageLoader> pageLoaderProvider) {
        this.module = module;
        this.pageLoaderProvider = pageLoaderProvider;
    }

    public static FpsLorvilin600ContentFactory create(final ContentModule module,
                                               final Provider<PageLoader> pageLoaderProvider) {
        return new FpsLorvilin600ContentFactory(module, pageLoaderProvider);
    }

    public static ContentHelper provideContentHelper(final ContentModule instance,
                                                     final PageLoader pageLoader) {
        // A null from the module is not returned as is: the result goes through
        // Preconditions.checkNotNull, whose message names the non-@Nullable @Provides case.
        return Preconditions.checkNotNull(
                instance.provideFpsLorvilin600Content(pageLoader),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ContentHelper get() {
        return provideContentHelper(module, pageLoaderProvider.get());
    }

}
