/*
 * Singleton provider implementing d_2: getInstance() returns one shared factory, and each get()
 * call builds a new QrCodeValidator.
 */
package app.qr.parser2;

import app.di8.d_2;

public final class CrbAdhocViewModelFactory implements d_2<QrCodeValidator> {
  private static final CrbAdhocViewModelFactory INSTANCE = new CrbAdhocViewModelFactory();

  public static CrbAdhocViewModelFactory getInstance() {
    return INSTANCE;
  }

  @Override
  public QrCodeValidator get() {
    return new QrCodeValidator();
  }
}
