/*
 * Stateless singleton factory whose get() returns a new PayNowSummaryMapper on each call.
 * getInstance always returns the one shared factory.
 */
package app.viewmodel.factory;

public final class EmptyConstructorFactoryD implements bo.d_2<PayNowSummaryMapper> {
  private static final EmptyConstructorFactoryD INSTANCE = new EmptyConstructorFactoryD();

  public static EmptyConstructorFactoryD getInstance() {
    return INSTANCE;
  }

  @Override
  public PayNowSummaryMapper get() {
    return new PayNowSummaryMapper();
  }
}
