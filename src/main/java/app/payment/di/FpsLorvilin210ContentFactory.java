/*
 * Turns a stored ContentModule and a PageLoader provider into ContentHelper instances; get()
 * fetches the loader and defers to the static provideContentHelper, which routes the module's
 * result through Preconditions.checkNotNull.
 */
package app.payment.di;

import app.page.PageLoader;
import com.renvetro.mobile.paymentkit.common.content.ContentHelper;
import app.di8.Factory;
import app.di8.Preconditions;

import javax.inject.Provider;

/**
 * Same shape as the other ContentHelper factories; only the module call,
 * provideFpsLorvilin210Content, differs.
 */
public final class FpsLorvilin210ContentFactory implements Factory<ContentHelper> {

    private final ContentModule module;

    private final Provider<PageLoader> pageLoaderProvider;

    /**
     * Stores both arguments without checking them; a null module or provider only shows up as a
     * NullPointerException when get() dereferences it.
     */
    public FpsLorvilin210ContentFactory(final ContentModule module,
                                 final Provider<PageLoader> pageLoaderProvider) {
        this.module = module;
        this.pageLoaderProvider = pageLoaderProvider;
    }

    public static FpsLorvilin210ContentFactory create(final ContentModule module,
                                               final Provider<PageLoader> pageLoaderProvider) {
        return new FpsLorvilin210ContentFactory(module, pageLoaderProvider);
    }

    /**
     * Static so that code already holding a module and a loader can build the helper without
     * constructing this factory.
     */
    public static ContentHelper provideContentHelper(final ContentModule instance,
                                                     final PageLoader pageLoader) {
        return Preconditions.checkNotNull(
                instance.provideFpsLorvilin210Content(pageLoader),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ContentHelper get() {
        return provideContentHelper(module, pageLoaderProvider.get());
    }

}
