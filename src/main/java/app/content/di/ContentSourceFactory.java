/*
 * Builds the ContentFetcher type that provideContentRepository takes: get() resolves four remote
 * sources and passes them to the static ContentModule.provideContentSource, which wraps them in a
 * ContentRepository. No ContentModule is held, because that method is static.
 */
package app.content.di;

import app.di8.d_2;
import app.di8.Preconditions;

import app.content.ContentFetcher;
import app.server.ContentService;
import app.server.DrupalContentService;
import app.server.DynamicDrupalContentService;
import app.server.ServerContentApi;

import javax.inject.Provider;

public final class ContentSourceFactory
    implements d_2<ContentFetcher> {
  private final Provider<ContentService> contentServiceProvider;
  private final Provider<DrupalContentService> drupalContentServiceProvider;
  private final Provider<DynamicDrupalContentService> dynamicDrupalContentServiceProvider;
  private final Provider<ServerContentApi> serverContentApiProvider;

  public ContentSourceFactory(
      Provider<ContentService> contentServiceProvider,
      Provider<DrupalContentService> drupalContentServiceProvider,
      Provider<DynamicDrupalContentService> dynamicDrupalContentServiceProvider,
      Provider<ServerContentApi> serverContentApiProvider) {
    this.contentServiceProvider = contentServiceProvider;
    this.drupalContentServiceProvider = drupalContentServiceProvider;
    this.dynamicDrupalContentServiceProvider = dynamicDrupalContentServiceProvider;
    this.serverContentApiProvider = serverContentApiProvider;
  }

  @Override
  public ContentFetcher get() {
    // The four providers are called in the order ContentService, DrupalContentService,
    // DynamicDrupalContentService, ServerContentApi, matching the module method's parameters; each
    // call builds a new ContentRepository.
    return provideInstance(contentServiceProvider.get(), drupalContentServiceProvider.get(), dynamicDrupalContentServiceProvider.get(), serverContentApiProvider.get());
  }

  /**
   * Every parameter has a different type, so a reordered call fails to compile instead of mixing
   * up the sources.
   */
  public static ContentFetcher provideInstance(
      ContentService contentServiceProvider, DrupalContentService drupalContentServiceProvider,
      DynamicDrupalContentService dynamicDrupalContentServiceProvider,
      ServerContentApi serverContentApiProvider) {
    return Preconditions.checkNotNull(ContentModule.provideContentSource(contentServiceProvider, drupalContentServiceProvider, dynamicDrupalContentServiceProvider, serverContentApiProvider), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Returns a new factory each time, unlike the JSONObject factories that reuse one instance.
   */
  public static ContentSourceFactory create(
      Provider<ContentService> contentServiceProvider,
      Provider<DrupalContentService> drupalContentServiceProvider,
      Provider<DynamicDrupalContentService> dynamicDrupalContentServiceProvider,
      Provider<ServerContentApi> serverContentApiProvider){
    return new ContentSourceFactory(contentServiceProvider, drupalContentServiceProvider, dynamicDrupalContentServiceProvider, serverContentApiProvider);
  }
}
