/*
 * Builds the ContentSession by passing a JSONObject and a ContentBundle from its providers to the
 * static ContentModule.provideContentUpdateSource, which constructs a ContentServiceImpl.
 */
package app.content.di;

import app.di8.d_2;
import app.di8.Preconditions;

import app.content.ContentBundle;
import app.content.ContentSession;

import javax.inject.Provider;

import org.json.JSONObject;

public final class ContentUpdateSourceFactory
    implements d_2<ContentSession> {
  /**
   * Must supply the holder tagged NAMED_CONTENT_UPDATE_SERVER_JSON in the module; since the type
   * is plain JSONObject, any other holder would be accepted without error.
   */
  private final Provider<JSONObject> contentUpdateServerJsonProvider;
  private final Provider<ContentBundle> contentBundleProvider;

  public ContentUpdateSourceFactory(
      Provider<JSONObject> contentUpdateServerJsonProvider,
      Provider<ContentBundle> contentBundleProvider) {
    this.contentUpdateServerJsonProvider = contentUpdateServerJsonProvider;
    this.contentBundleProvider = contentBundleProvider;
  }

  @Override
  public ContentSession get() {
    // Each call resolves both values, JSON first, and returns a separate ContentServiceImpl.
    return provideInstance(contentUpdateServerJsonProvider.get(), contentBundleProvider.get());
  }

  public static ContentSession provideInstance(
      JSONObject contentUpdateServerJsonProvider,
      ContentBundle contentBundleProvider) {
    return Preconditions.checkNotNull(ContentModule.provideContentUpdateSource(contentUpdateServerJsonProvider, contentBundleProvider), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ContentUpdateSourceFactory create(
      Provider<JSONObject> contentUpdateServerJsonProvider,
      Provider<ContentBundle> contentBundleProvider) {
    return new ContentUpdateSourceFactory(contentUpdateServerJsonProvider, contentBundleProvider);
  }
}
