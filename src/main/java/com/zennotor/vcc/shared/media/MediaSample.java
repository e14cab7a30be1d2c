/*
 * Holds one media payload together with its timestamp, in ticks since a zero hour, and its
 * transmission content type. All three are set in the constructor and read through getters.
 */
package com.zennotor.vcc.shared.media;

import com.zennotor.util.serializationstream.ReadableStream;
import com.zennotor.vcc.shared.transmission.TransmissionContentTypes;

public class MediaSample {

  private ReadableStream dataBuffer;

  /**
   * Every call returns dataBuffer.slice() instead of handing out the stored stream.
   */
  public ReadableStream getData() {
    return dataBuffer.slice();
  }

  private long ticksSinceZeroHour;

  public long getTicksSinceZeroHour() {
    return this.ticksSinceZeroHour;
  }

  private TransmissionContentTypes transmissionContentTypes;

  public TransmissionContentTypes getTransmissionContentTypes() {
    return transmissionContentTypes;
  }

  public MediaSample(long ticksSinceZeroHour, ReadableStream dataBuffer, TransmissionContentTypes transmissionContentTypes) {
    this.ticksSinceZeroHour = ticksSinceZeroHour;
    this.dataBuffer = dataBuffer;
    this.transmissionContentTypes = transmissionContentTypes;
  }

  /**
   * Shows only the timestamp, not the payload or the content type.
   */
  @Override
  public String toString() {
    return "MediaSample{" +
        "TicksSinceZeroHour=" + ticksSinceZeroHour +
        '}';
  }
}
