/*
 * Represents one chunk of a video frame, numbered ChunkNo of ChunkCount, carrying its payload
 * either as a byte array or as a ReadableStream depending on the constructor used. Both
 * constructors also pass their values on to BaseChunk.
 */
package com.zennotor.vcc.shared.media;

import com.zennotor.util.serializationstream.ReadableStream;
import com.zennotor.vcc.shared.communication.BaseChunk;

public class TransportVideoFrame extends BaseChunk {

  /**
   * Of the two constructors, only the byte-array one sets this; the stream constructor sets
   * dataBuffer instead.
   */
  public byte[] Data;

  public int ChunkNo;
  public int ChunkCount;

  public ReadableStream dataBuffer;

  public TransportVideoFrame(int chunkNo, int chunkCount, ReadableStream dataBuffer) {
    super(chunkNo, chunkCount, dataBuffer);
    this.dataBuffer = dataBuffer;
    ChunkNo = chunkNo;
    ChunkCount = chunkCount;
  }

  public TransportVideoFrame(int chunkNo, int chunkCount, byte[] frameData) {
    super(chunkNo, chunkCount, frameData);
    Data = frameData;
    ChunkNo = chunkNo;
    ChunkCount = chunkCount;
  }

  /**
   * Reads a two-byte header, chunk number then chunk count, each as an unsigned byte from 0 to
   * 255. It then uses bytes.slice(), taken after both header bytes are consumed, as the payload.
   * For example, a stream starting with 0x02 0x05 yields chunk 2 of 5.
   */
  public static TransportVideoFrame createVideoFrameFromByteBuffer(ReadableStream bytes) {
    int chunkNo = bytes.getByte() & 0xFF;
    int chunkCount = bytes.getByte() & 0xFF;
    return new TransportVideoFrame(chunkNo, chunkCount, bytes.slice());
  }

  /**
   * dataLength counts only Data, so frames built from a ReadableStream report 0.
   */
  @Override
  public String toString() {
    return "TransportVideoFrame{" +
        "ChunkNo=" + ChunkNo +
        ", ChunkCount=" + ChunkCount +
        "} , dataLength=" + (Data == null ? 0 : Data.length);
  }
}
