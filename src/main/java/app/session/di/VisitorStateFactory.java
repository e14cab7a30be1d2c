/*
 * Shares one stateless factory through create(), while each get() asks SessionModule for a fresh
 * VISITOR SessionState, so callers of this factory never share a store through it.
 */
package app.session.di;

import app.bridge.KeyValueStore2;
import app.di8.Factory;
import app.di8.Preconditions;

public final class VisitorStateFactory implements Factory<KeyValueStore2> {
  private static final VisitorStateFactory INSTANCE = new VisitorStateFactory();

  @Override
  public KeyValueStore2 get() {
    return provideInstance();
  }

  public static KeyValueStore2 provideInstance() {
    return Preconditions.checkNotNull(SessionModule.provideVisitorState(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static VisitorStateFactory create() {
    return INSTANCE;
  }
}
