/*
 * Exposes ContentModule.provideFps200Content as a Factory of ContentHelper. Each get() resolves a
 * PageLoader from the provider and passes it with the stored module to the static
 * provideContentHelper, which returns the module's result after a null check.
 */
package app.payment.di;

import com.renvetro.mobile.paymentkit.common.content.ContentHelper;

import app.di8.Factory;
import app.di8.Preconditions;
import app.page.PageLoader;

import javax.inject.Provider;

public final class Fps200ContentFactory implements Factory<ContentHelper> {
  private final ContentModule module;

  private final Provider<PageLoader> contentSourceProvider;

  public Fps200ContentFactory(
      ContentModule module, Provider<PageLoader> contentSourceProvider) {
    this.module = module;
    this.contentSourceProvider = contentSourceProvider;
  }

  @Override
  public ContentHelper get() {
    return provideContentHelper(module, contentSourceProvider.get());
  }

  public static Fps200ContentFactory create(
      ContentModule module, Provider<PageLoader> contentSourceProvider) {
    return new Fps200ContentFactory(module, contentSourceProvider);
  }

  public static ContentHelper provideContentHelper(
      ContentModule instance, PageLoader contentSource) {
    // If the module yields null, this check fails with the message below rather than returning it.
    return Preconditions.checkNotNull(
        instance.provideFps200Content(contentSource),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
