/*
 * Stateless singleton factory for the global ConfigSource: create() returns one shared factory,
 * but every get() asks SessionModule for a new GlobalSessionState, checked against null.
 */
package app.session.di;

import app.bridge.ConfigSource;
import app.di8.Factory;
import app.di8.Preconditions;

public final class GlobalStateFactory implements Factory<ConfigSource> {
  private static final GlobalStateFactory INSTANCE = new GlobalStateFactory();

  @Override
  public ConfigSource get() {
    return provideInstance();
  }

  public static ConfigSource provideInstance() {
    return Preconditions.checkNotNull(SessionModule.provideGlobalState(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static GlobalStateFactory create() {
    return INSTANCE;
  }
}
