/*
 * Collects PCM samples from put so that whole frames can be read from getArray up to
 * getBufferLimit and then dropped with advance.
 */
package com.zennotor.vcc.android.encoding.audio.speex;

import com.zennotor.vcc.android.VccSystemException;
import com.zennotor.vcc.android.logging.TraceLog;

/**
 * Linear buffer of PCM samples; consumed samples are removed by shifting the rest to the front.
 */

public class EncoderBuffer {

  private final int capacityShorts;

  private short[]
      buffer;
  private int
      bufferSizeShorts;


  public EncoderBuffer(int capacity) {
    capacityShorts = capacity;
    buffer = new short[capacity];
    bufferSizeShorts = 0;
    TraceLog.trace("[Audio encoder buffer] Created encoder buffer. Capacity: %s", capacity);
  }

  /**
   * Copies the remaining samples down to index 0. For example, with 500 held, advancing by 320
   * moves 180 samples. Asking for more than is held throws and changes nothing.
   */
  public void advance(int shortsCount) {
    TraceLog.trace("[Audio encoder buffer] Trying to advance by: %s", shortsCount);
    if (shortsCount > bufferSizeShorts) {
      throw new VccSystemException("Invalid operation on buffer");
    }
    int newSize = bufferSizeShorts - shortsCount;

    TraceLog.trace("[Audio encoder buffer] Advancing buffer: %s shorts. Size after: %s", shortsCount, newSize);

    for (int i = 0; i < newSize; i++) {
      buffer[i] = buffer[shortsCount + i];
    }

    bufferSizeShorts = newSize;
  }

  /**
   * Returns the live internal array, not a copy, so later put or advance calls change what the
   * caller sees.
   */
  public short[] getArray() {
    return buffer;
  }

  /**
   * Rounds down to whole frames: 700 held with a frame of 320 gives 700 - 60 = 640. A frameSize of
   * zero throws ArithmeticException.
   */
  public int getBufferLimit(int frameSize) {
    return bufferSizeShorts - bufferSizeShorts % frameSize;
  }

  public void put(short[] newArray, int newArraySize) {
    TraceLog.trace("[Audio encoder buffer] Trying to put %s shorts", newArraySize);

    int sizeAfterPut = bufferSizeShorts + newArraySize;
    // Because of >=, at most capacity - 1 samples fit. With capacity 1000 and 600 held, a put of
    // 399 succeeds and a put of 400 throws before any copy.
    if (sizeAfterPut >= capacityShorts) {
      throw new VccSystemException("Buffer overflow");
    }

    for (int i = 0; i < newArraySize; i++) {
      buffer[bufferSizeShorts] = newArray[i];
      bufferSizeShorts++;
    }

    TraceLog.trace("[Audio encoder buffer] Putting %s  shorts. Size after: %s", newArraySize, bufferSizeShorts);

  }
}
