/*
 * Hands out ContentHelper objects made by ContentModule.providePayNow210Content. Each get() reads
 * a PageLoader from its provider, then the static provideContentHelper calls the module with it
 * and returns the result after Preconditions.checkNotNull; no result is kept between calls.
 */
package app.payment.di;

import app.page.PageLoader;
import com.renvetro.mobile.paymentkit.common.content.ContentHelper;
import app.di8.Factory;
import app.di8.Preconditions;

import javax.inject.Provider;

public final class PayNow210ContentFactory implements Factory<ContentHelper> {

    private final ContentModule module;

    private final Provider<PageLoader> pageLoaderProvider;

    public PayNow210ContentFactory(final ContentModule module,
                                 final Provider<PageLoader> pageLoaderProvider) {
        this.module = module;
        this.pageLoaderProvider = pageLoaderProvider;
    }

    public static PayNow210ContentFactory create(final ContentModule module,
                                               final Provider<PageLoader> pageLoaderProvider) {
        return new PayNow210ContentFactory(module, pageLoaderProvider);
    }

    /**
     * The check here covers only the module's return value; a null PageLoader is passed straight
     * into the module call without any check.
     */
    public static ContentHelper provideContentHelper(final ContentModule instance,
                                                     final PageLoader pageLoader) {
        return Preconditions.checkNotNull(
                instance.providePayNow210Content(pageLoader),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ContentHelper get() {
        return provideContentHelper(module, pageLoaderProvider.get());
    }

}
