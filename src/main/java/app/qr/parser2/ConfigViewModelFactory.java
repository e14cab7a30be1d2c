/*
 * Singleton provider implementing d_2: getInstance() returns one shared factory, and each get()
 * call builds a new JetcoQrParser.
 */
package app.qr.parser2;

import app.di8.d_2;

public final class ConfigViewModelFactory implements d_2<JetcoQrParser> {
  private static final ConfigViewModelFactory INSTANCE = new ConfigViewModelFactory();

  public static ConfigViewModelFactory getInstance() {
    return INSTANCE;
  }

  @Override
  public JetcoQrParser get() {
    return new JetcoQrParser();
  }
}
