/*
 * Produces a ContentHelper from ContentModule.providePayNow200Content, taking the PageLoader it
 * needs from pageLoaderProvider at the moment get() runs. The instance method only gathers that
 * loader and defers to the static provideContentHelper, which does the module call and the
 * Preconditions.checkNotNull step.
 */
package app.payment.di;

import app.page.PageLoader;
import com.renvetro.mobile.paymentkit.common.content.ContentHelper;
import app.di8.Factory;
import app.di8.Preconditions;

import javax.inject.Provider;

public final class PayNow200ContentFactory implements Factory<ContentHelper> {

    private final ContentModule module;

    private final Provider<PageLoader> pageLoaderProvider;

    /**
     * Fields are stored unchecked, so a null module or provider is not caught here and surfaces
     * only later, as a NullPointerException inside get().
     */
    public PayNow200ContentFactory(final ContentModule module,
                                 final Provider<PageLoader> pageLoaderProvider) {
        this.module = module;
        this.pageLoaderProvider = pageLoaderProvider;
    }

    public static PayNow200ContentFactory create(final ContentModule module,
                                               final Provider<PageLoader> pageLoaderProvider) {
        return new PayNow200ContentFactory(module, pageLoaderProvider);
    }

    public static ContentHelper provideContentHelper(final ContentModule instance,
                                                     final PageLoader pageLoader) {
        return Preconditions.checkNotNull(
                instance.providePayNow200Content(pageLoader),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public ContentHelper get() {
        return provideContentHelper(module, pageLoaderProvider.get());
    }

}
