/*
 * Supplies the NAMED_JSON_HOLDER object by calling ContentModule's static provideJsonHolder, which
 * returns a new empty JSONObject on each call; the factory is one reused, stateless instance.
 */
package app.content.di;

import app.di8.d_2;
import app.di8.Preconditions;

import org.json.JSONObject;

public final class JsonHolderFactory implements d_2<JSONObject> {
  private static final JsonHolderFactory INSTANCE = new JsonHolderFactory();

  @Override
  public JSONObject get() {
    return provideInstance();
  }

  public static JSONObject provideInstance() {
    return Preconditions.checkNotNull(ContentModule.provideJsonHolder(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static JsonHolderFactory create() {
    return INSTANCE;
  }
}
