/*
 * Stateless factory kept as one shared instance, which create() returns. Each get() still builds a
 * new PotSelectionMapper with no arguments.
 */
package app.di.providers;

import app.di8.d_2;

public final class EmptyObjectFactory implements d_2<PotSelectionMapper> {
  private static final EmptyObjectFactory INSTANCE = new EmptyObjectFactory();

  @Override
  public PotSelectionMapper get() {
    return new PotSelectionMapper();
  }

  public static EmptyObjectFactory create() {
    return INSTANCE;
  }
}
