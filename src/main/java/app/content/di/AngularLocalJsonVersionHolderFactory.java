/*
 * Hands out an empty JSONObject from ContentModule's static holder method whose qualifier marks it
 * as the third JsonVersionChecker argument; no ContentModule object is needed because that method
 * is static.
 */
package app.content.di;

import app.di8.d_2;
import app.di8.Preconditions;

import org.json.JSONObject;

public final class AngularLocalJsonVersionHolderFactory
    implements d_2<JSONObject> {
  private static final AngularLocalJsonVersionHolderFactory INSTANCE = new AngularLocalJsonVersionHolderFactory();

  @Override
  public JSONObject get() {
    return provideInstance();
  }

  public static JSONObject provideInstance() {
    return Preconditions.checkNotNull(ContentModule.provideAngularLocalJsonVersionHolder(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AngularLocalJsonVersionHolderFactory create() {
    return INSTANCE;
  }
}
