/*
 * Callers share one factory through getInstance(), and its get() builds a fresh
 * SipTransferPreProcessor on every call.
 */
package app.di.factory;

public final class GenericFactory implements bo.d_2<SipTransferPreProcessor> {
  private static final GenericFactory INSTANCE = new GenericFactory();

  public static GenericFactory getInstance() {
    return INSTANCE;
  }

  @Override
  public SipTransferPreProcessor get() {
    return new SipTransferPreProcessor();
  }
}
