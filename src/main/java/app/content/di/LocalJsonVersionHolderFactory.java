/*
 * Supplies the holder ContentModule tags NAMED_LOCAL_JSON_VERSION_HOLDER, the first
 * JsonVersionChecker argument; each get() returns a new empty JSONObject, while the factory itself
 * is a single shared instance.
 */
package app.content.di;

import app.di8.d_2;
import app.di8.Preconditions;

import org.json.JSONObject;

public final class LocalJsonVersionHolderFactory
    implements d_2<JSONObject> {
  private static final LocalJsonVersionHolderFactory INSTANCE = new LocalJsonVersionHolderFactory();

  @Override
  public JSONObject get() {
    return provideInstance();
  }

  public static JSONObject provideInstance() {
    return Preconditions.checkNotNull(ContentModule.provideLocalJsonVersionHolder(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static LocalJsonVersionHolderFactory create() {
    return INSTANCE;
  }
}
