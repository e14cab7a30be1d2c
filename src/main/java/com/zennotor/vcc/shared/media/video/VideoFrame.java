/*
 * Carries one encoded video frame to and from a serialization stream. The sending side builds it
 * from a byte array and copies the first length bytes into a fixed stream of its own. The
 * receiving side reads the header fields in wire order and keeps a slice of length bytes for the
 * payload. serialize writes the same fields in the order the reading constructor expects, so the
 * two must change together.
 */
package com.zennotor.vcc.shared.media.video;

import com.zennotor.util.serializationstream.ByteSerializable;
import com.zennotor.util.serializationstream.ReadableStream;
import com.zennotor.util.serializationstream.SerializationStream;
import com.zennotor.util.serializationstream.WritableStream;

/**
 * One encoded video frame on a media channel. Wire order: key-frame flag, start and end time
 * (ticks), quality, data length, data.
 */
public class VideoFrame implements ByteSerializable {
    private final boolean keyFrame;
    private final long startTime;
    private final long endTime;
    private final int quality;
    private final ReadableStream dataBuffer;

    public VideoFrame(boolean keyFrame, long startTime, long endTime, byte[] data, int length, int quality) {
        this.keyFrame = keyFrame;
        this.startTime = startTime;
        this.endTime = endTime;
        this.quality = quality;
        // Math.max keeps the fixed allocation at one byte or more, so a zero length still gets a
        // buffer; only length bytes are put, so data must hold at least that many.
        SerializationStream stream = SerializationStream.allocateFixed(Math.max(length, 1), "VideoFrame");
        stream.put(data, 0, length);
        this.dataBuffer = stream;
    }

    public VideoFrame(ReadableStream stream) {
        this.keyFrame = stream.getByte() != 0;
        this.startTime = stream.getLong();
        this.endTime = stream.getLong();
        this.quality = stream.getInt();
        int length = stream.getInt();
        this.dataBuffer = stream.slice(length);
        // skip moves the source stream past the payload, so the next read after this frame starts
        // at the following item.
        stream.skip(length);
    }

    public boolean isKeyFrame() {
        return keyFrame;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getQuality() {
        return quality;
    }

    /** The frame's encoded data; a fresh view on each call. */
    public ReadableStream getDataBuffer() {
        return dataBuffer.slice();
    }

    @Override
    public int serialize(WritableStream stream) {
        int start = stream.getWritePosition();
        // The length field written below is this slice's remaining count, the same number of bytes
        // put right after it, which is what the reading constructor consumes.
        ReadableStream data = dataBuffer.slice();
        stream.putBoolean(keyFrame);
        stream.putLong(startTime);
        stream.putLong(endTime);
        stream.putInt(quality);
        stream.putInt(data.remaining());
        stream.put(data);
        // Returns the bytes written since start; with a one-byte flag, as the reader's getByte
        // expects, a 100-byte payload gives 1 + 8 + 8 + 4 + 4 + 100 = 125.
        return stream.getCountFromMarkedPosition(start);
    }

    @Override
    public String toString() {
        return "VideoFrame{keyFrame=" + keyFrame + ", startTime=" + startTime + ", endTime=" + endTime + '}';
    }
}
