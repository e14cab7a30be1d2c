package app.di.factory;

/**
 * The factory itself is one shared instance, but every get() returns a new
 * FpsLorviLinPreProcessor.
 */
public final class EntityFactory implements bo.d_2<FpsLorviLinPreProcessor> {
  private static final EntityFactory INSTANCE = new EntityFactory();

  public static EntityFactory getInstance() {
    return INSTANCE;
  }

  @Override
  public FpsLorviLinPreProcessor get() {
    return new FpsLorviLinPreProcessor();
  }
}
