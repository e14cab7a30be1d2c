/*
 * Supplies the empty JSONObject that ContentModule tags NAMED_CONTENT_UPDATE_SERVER_JSON; the
 * static module method needs no module object, so one shared stateless factory serves all callers.
 */
package app.content.di;

import app.di8.d_2;
import app.di8.Preconditions;

import org.json.JSONObject;

public final class ContentUpdateServerJsonFactory
    implements d_2<JSONObject> {
  private static final ContentUpdateServerJsonFactory INSTANCE = new ContentUpdateServerJsonFactory();

  @Override
  public JSONObject get() {
    return provideInstance();
  }

  public static JSONObject provideInstance() {
    return Preconditions.checkNotNull(ContentModule.provideContentUpdateServerJson(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ContentUpdateServerJsonFactory create() {
    return INSTANCE;
  }
}
