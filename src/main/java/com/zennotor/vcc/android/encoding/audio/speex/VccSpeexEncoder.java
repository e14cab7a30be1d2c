/*
 * Wraps a native Speex encoder. The static block loads the speexVcc library once, when the class
 * is initialised. The constructor sets up the native encoder and keeps the frame size it returns,
 * and encodePcm forwards its arguments to the native encode.
 */
package com.zennotor.vcc.android.encoding.audio.speex;

import timber.log.Timber;

public class VccSpeexEncoder {

  static {
    try {
      Timber.d("Load speex encoder library from path: %s", System.getProperty("java.library.path"));
      System.loadLibrary("speexVcc");
      Timber.d("speexVcc encoder library loaded");
    } catch (UnsatisfiedLinkError e) {

      System.err
          .println("Native code library failed to load.\n" + e);
      Timber.e("Native code library failed to load.\n" + e);
    }
  }

  private final int frameSize;
  private final BandMode bandMode;

  protected synchronized native int init(int bandMode, int quality);

  protected synchronized native void destroy();

  protected synchronized native int encode(short[] pcmInput, int inputOffset, int inputLength, byte[] dataEncoded);


  public VccSpeexEncoder(BandMode bandMode, int quality) {
    this.bandMode = bandMode;
    // The int returned by init is kept as the frame size in samples reported by
    // getFrameSizeSamples.
    frameSize = init(bandMode.getValue(), quality);

  }

  public int encodePcm(short[] pcmInput, int inputOffset, int inputLength, byte[] dataEncoded) {
    return encode(pcmInput, inputOffset, inputLength, dataEncoded);
  }

  public int getFrameSizeSamples() {
    return frameSize;
  }
}
