/*
 * Supplies the holder ContentModule tags NAMED_SERVER_JSON_VERSION_HOLDER, the second
 * JsonVersionChecker argument; each get() returns a new empty JSONObject, and the factory is a
 * single stateless shared instance.
 */
package app.content.di;

import app.di8.d_2;
import app.di8.Preconditions;

import org.json.JSONObject;

public final class ServerJsonVersionHolderFactory
    implements d_2<JSONObject> {
  private static final ServerJsonVersionHolderFactory INSTANCE = new ServerJsonVersionHolderFactory();

  @Override
  public JSONObject get() {
    return provideInstance();
  }

  public static JSONObject provideInstance() {
    return Preconditions.checkNotNull(ContentModule.provideServerJsonVersionHolder(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ServerJsonVersionHolderFactory create() {
    return INSTANCE;
  }
}
