/*
 * Stateless singleton factory whose get() returns a new FpsSummaryMapper on each call. getInstance
 * always returns the one shared factory.
 */
package app.viewmodel.factory;

public final class EmptyConstructorFactoryB implements bo.d_2<FpsSummaryMapper> {
  private static final EmptyConstructorFactoryB INSTANCE = new EmptyConstructorFactoryB();

  public static EmptyConstructorFactoryB getInstance() {
    return INSTANCE;
  }

  @Override
  public FpsSummaryMapper get() {
    return new FpsSummaryMapper();
  }
}
