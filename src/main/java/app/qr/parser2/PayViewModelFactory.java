/*
 * Singleton provider implementing d_2: getInstance() returns one shared factory, and each get()
 * call builds a new PayNowQrParser.
 */
package app.qr.parser2;

import app.di8.d_2;

public final class PayViewModelFactory implements d_2<PayNowQrParser> {
  private static final PayViewModelFactory INSTANCE = new PayViewModelFactory();

  public static PayViewModelFactory getInstance() {
    return INSTANCE;
  }

  @Override
  public PayNowQrParser get() {
    return new PayNowQrParser();
  }
}
