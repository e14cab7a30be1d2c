package app.qr.parser2;

import app.di8.d_2;

/**
 * A single shared factory; each get() builds a new LorviLinQrParser.
 */
public final class MutableLiveDataFactory implements d_2<LorviLinQrParser> {
  private static final MutableLiveDataFactory INSTANCE = new MutableLiveDataFactory();

  public static MutableLiveDataFactory getInstance() {
    return INSTANCE;
  }

  @Override
  public LorviLinQrParser get() {
    return new LorviLinQrParser();
  }
}
