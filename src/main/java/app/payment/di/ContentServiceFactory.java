/*
 * Supplies a PageLoader by handing a ContentApi and a Gson, each pulled from its provider on every
 * get, to ContentModule.provideContentManager; nothing is cached here, so each call reaches the
 * module again.
 */
package app.payment.di;

import app.content.ContentApi;
import app.page.PageLoader;

import com.google.gson.Gson;

import app.di8.Factory;
import app.di8.Preconditions;

import javax.inject.Provider;

public final class ContentServiceFactory implements Factory<PageLoader> {
  private final ContentModule module;

  private final Provider<ContentApi> contentAdapterProvider;

  private final Provider<Gson> gsonProvider;

  public ContentServiceFactory(ContentModule module,
      Provider<ContentApi> contentAdapterProvider, Provider<Gson> gsonProvider) {
    this.module = module;
    this.contentAdapterProvider = contentAdapterProvider;
    this.gsonProvider = gsonProvider;
  }

  public static ContentServiceFactory create(ContentModule module,
      Provider<ContentApi> contentAdapterProvider, Provider<Gson> gsonProvider) {
    return new ContentServiceFactory(module, contentAdapterProvider, gsonProvider);
  }

  public static PageLoader proxyProvideContentManager(ContentModule instance,
      ContentApi contentAdapter, Gson gson) {
    // Passes the module's result to Preconditions.checkNotNull with a message that forbids a null
    // return.
    return Preconditions.checkNotNull(instance.provideContentManager(contentAdapter, gson), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public PageLoader get() {
    // The ContentApi provider is asked before the Gson provider, since Java evaluates arguments
    // left to right.
    return proxyProvideContentManager(module, contentAdapterProvider.get(), gsonProvider.get());
  }
}
