/*
 * Callers share the one factory held in INSTANCE, and its get() builds a new PayNowPreProcessor
 * each call.
 */
package app.di.factory;

public final class DefaultConstructorFactory implements bo.d_2<PayNowPreProcessor> {
  private static final DefaultConstructorFactory INSTANCE = new DefaultConstructorFactory();

  public static DefaultConstructorFactory getInstance() {
    return INSTANCE;
  }

  @Override
  public PayNowPreProcessor get() {
    return new PayNowPreProcessor();
  }
}
