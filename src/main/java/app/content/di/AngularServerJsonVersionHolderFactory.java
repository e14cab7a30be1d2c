/*
 * Hands out an empty JSONObject from ContentModule's static holder method whose qualifier marks it
 * as the fourth JsonVersionChecker argument; one factory object is reused because it keeps no
 * per-call state.
 */
package app.content.di;

import app.di8.d_2;
import app.di8.Preconditions;

import org.json.JSONObject;

public final class AngularServerJsonVersionHolderFactory
    implements d_2<JSONObject> {
  private static final AngularServerJsonVersionHolderFactory INSTANCE = new AngularServerJsonVersionHolderFactory();

  @Override
  public JSONObject get() {
    return provideInstance();
  }

  public static JSONObject provideInstance() {
    return Preconditions.checkNotNull(ContentModule.provideAngularServerJsonVersionHolder(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static AngularServerJsonVersionHolderFactory create() {
    return INSTANCE;
  }
}
