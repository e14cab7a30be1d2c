/*
 * Stateless singleton factory whose get() returns a new SipSummaryMapper on each call. getInstance
 * always returns the one shared factory.
 */
package app.viewmodel.factory;

public final class EmptyConstructorFactoryF implements bo.d_2<SipSummaryMapper> {
  private static final EmptyConstructorFactoryF INSTANCE = new EmptyConstructorFactoryF();

  public static EmptyConstructorFactoryF getInstance() {
    return INSTANCE;
  }

  @Override
  public SipSummaryMapper get() {
    return new SipSummaryMapper();
  }
}
