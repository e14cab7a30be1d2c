/*
 * Produces the ContentStore: get() resolves one JSONObject and hands it to the static
 * ContentModule.provideContentVersionHolder, which wraps it in a new JsonContentCache on each
 * call.
 */
package app.content.di;

import app.di8.d_2;
import app.di8.Preconditions;

import app.content.ContentStore;

import javax.inject.Provider;

import org.json.JSONObject;

public final class ContentVersionHolderProviderFactory
    implements d_2<ContentStore> {
  /**
   * Expected to yield the NAMED_JSON_HOLDER object; any JSONObject would be accepted, since no
   * qualifier is checked here.
   */
  private final Provider<JSONObject> jsonHolderProvider;

  public ContentVersionHolderProviderFactory(
      Provider<JSONObject> jsonHolderProvider) {
    this.jsonHolderProvider = jsonHolderProvider;
  }

  @Override
  public ContentStore get() {
    return provideInstance(jsonHolderProvider.get());
  }

  public static ContentStore provideInstance(
      JSONObject jsonHolderProvider) {
    return Preconditions.checkNotNull(ContentModule.provideContentVersionHolder(jsonHolderProvider), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ContentVersionHolderProviderFactory create(
      Provider<JSONObject> jsonHolderProvider) {
    return new ContentVersionHolderProviderFactory(jsonHolderProvider);
  }
}
