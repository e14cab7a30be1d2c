/*
 * Supplies ContentHelper instances backed by ContentModule.providePayNow100Content: get() asks
 * pageLoaderProvider for a PageLoader each time and forwards it, with the stored module, to the
 * static provideContentHelper, whose result is passed through Preconditions.checkNotNull.
 */
package app.payment.di;

import app.page.PageLoader;
import com.renvetro.mobile.paymentkit.common.content.ContentHelper;
import app.di8.Factory;
import app.di8.Preconditions;

import javax.inject.Provider;

public final class PayNow100ContentFactory implements Factory<ContentHelper> {

    private final ContentModule module;

    /**
     * Held as a provider so the PageLoader is resolved per call, not when the factory is created.
     */
    private final Provider<PageLoader> pageLoaderProvider;

    public PayNow100ContentFactory(final ContentModule module,
                                 final Provider<PageLoader> pageLoaderProvider) {
        this.module = module;
        this.pageLoaderProvider = pageLoaderProvider;
    }

    public static PayNow100ContentFactory create(final ContentModule module,
                                               final Provider<PageLoader> pageLoaderProvider) {
        return new PayNow100ContentFactory(module, pageLoaderProvider);
    }

    public static ContentHelper provideContentHelper(final ContentModule instance,
                                                     final PageLoader pageLoader) {
        return Preconditions.checkNotNull(
                instance.providePayNow100Content(pageLoader),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ContentHelper get() {
        // A fresh module call happens each time; nothing is memoized here.
        return provideContentHelper(module, pageLoaderProvider.get());
    }

}
