/*
 * Produces the ContentBundle by resolving four JSONObject holders and passing them to the static
 * ContentModule.provideJsonVersionHolders, which builds a JsonVersionChecker. The ContentBundle
 * type is a parameter of both the ContentSession and the ContentApi providers in ContentModule.
 */
package app.content.di;

import app.di8.d_2;
import app.di8.Preconditions;

import app.content.ContentBundle;

import javax.inject.Provider;

import org.json.JSONObject;

public final class ContentVersionHolderFactory
    implements d_2<ContentBundle> {
  /**
   * The four fields share one type, so only their position ties them to the module's local,
   * server, third and fourth qualifiers.
   */
  private final Provider<JSONObject> localVersionHolderProvider;
  private final Provider<JSONObject> serverVersionHolderProvider;
  private final Provider<JSONObject> angularLocalVersionHolderProvider;
  private final Provider<JSONObject> angularServerVersionHolderProvider;

  public ContentVersionHolderFactory(
      Provider<JSONObject> localVersionHolderProvider,
      Provider<JSONObject> serverVersionHolderProvider,
      Provider<JSONObject> angularLocalVersionHolderProvider,
      Provider<JSONObject> angularServerVersionHolderProvider) {
    this.localVersionHolderProvider = localVersionHolderProvider;
    this.serverVersionHolderProvider = serverVersionHolderProvider;
    this.angularLocalVersionHolderProvider = angularLocalVersionHolderProvider;
    this.angularServerVersionHolderProvider = angularServerVersionHolderProvider;
  }

  @Override
  public ContentBundle get() {
    // The order here, local, server, then the other two, must track the module method's parameter
    // order; swapping two get() calls compiles and exchanges the holders.
    return provideInstance(localVersionHolderProvider.get(), serverVersionHolderProvider.get(), angularLocalVersionHolderProvider.get(), angularServerVersionHolderProvider.get());
  }

  public static ContentBundle provideInstance(
      JSONObject localVersionHolderProvider, JSONObject serverVersionHolderProvider,
      JSONObject angularLocalVersionHolderProvider,
      JSONObject angularServerVersionHolderProvider) {
    return Preconditions.checkNotNull(ContentModule.provideJsonVersionHolders(localVersionHolderProvider, serverVersionHolderProvider, angularLocalVersionHolderProvider, angularServerVersionHolderProvider), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Each JSONObject provider must be wired to the matching qualified holder; this method checks
   * nothing.
   */
  public static ContentVersionHolderFactory create(
      Provider<JSONObject> localVersionHolderProvider,
      Provider<JSONObject> serverVersionHolderProvider,
      Provider<JSONObject> angularLocalVersionHolderProvider,
      Provider<JSONObject> angularServerVersionHolderProvider) {
    return new ContentVersionHolderFactory(localVersionHolderProvider, serverVersionHolderProvider, angularLocalVersionHolderProvider, angularServerVersionHolderProvider);
  }
}
