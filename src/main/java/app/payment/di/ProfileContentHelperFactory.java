/*
 * Supplies the ContentHelper from ContentModule.providePayNow600Content, built on a PageLoader
 * that get takes from its provider; both the provider and the module are asked again on each call.
 */
package app.payment.di;

import app.page.PageLoader;

import com.renvetro.mobile.paymentkit.common.content.ContentHelper;

import app.di8.Factory;
import app.di8.Preconditions;

import javax.inject.Provider;

public final class ProfileContentHelperFactory implements Factory<ContentHelper> {
  private final ContentModule module;

  private final Provider<PageLoader> pageManagerProvider;

  public ProfileContentHelperFactory(ContentModule module,
      Provider<PageLoader> pageManagerProvider) {
    this.module = module;
    this.pageManagerProvider = pageManagerProvider;
  }

  public static ProfileContentHelperFactory create(ContentModule module,
      Provider<PageLoader> pageManagerProvider) {
    return new ProfileContentHelperFactory(module, pageManagerProvider);
  }

  /**
   * Static form for callers without a factory instance; the module's result passes through
   * Preconditions.checkNotNull with a message forbidding null.
   */
  public static ContentHelper proxyProvidePayNow600Content(ContentModule instance,
      PageLoader pageManager) {
    return Preconditions.checkNotNull(instance.providePayNow600Content(pageManager), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ContentHelper get() {
    return proxyProvidePayNow600Content(module, pageManagerProvider.get());
  }
}
