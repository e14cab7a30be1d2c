/*
 * Holds one timed chunk of encoded audio and writes it as two longs, start time then duration,
 * followed by the first dataLength payload bytes. Frames read from a stream follow a different
 * path. That constructor consumes only the two longs and keeps the ReadableStream, leaving the
 * payload in it for the caller to read through getByteBuffer.
 */
package com.zennotor.vcc.shared.media.audio;

import com.zennotor.util.serializationstream.ByteSerializable;
import com.zennotor.util.serializationstream.ReadableStream;
import com.zennotor.util.serializationstream.WritableStream;

public class AudioFrame implements ByteSerializable {
    private long startTime;
    private long duration;
    private byte[] data;
    /**
     * This is the number of leading bytes of data that serialize writes, and it can be smaller
     * than data.length.
     */
    private int dataLength;

    private ReadableStream byteBuffer;


    public AudioFrame(long startTime, long duration, byte[] data, int dataLength)
    {
        this.startTime = startTime;
        this.duration = duration;
        this.data = data;
        this.dataLength = dataLength;
    }

    public AudioFrame(ReadableStream byteBuffer)
    {
        this.startTime = byteBuffer.getLong();
        this.duration = byteBuffer.getLong();
        // data and dataLength stay unset here, so getData returns null for these frames and the
        // payload has to be read from the stream.
        this.byteBuffer = byteBuffer;
    }

    public ReadableStream getByteBuffer() {
        return byteBuffer;
    }

    public byte[] getData() {
        return data;
    }

    public long getDuration() {
        return duration;
    }

    public long getStartTime() {
        return startTime;
    }

    @Override
    public int serialize(WritableStream output)
    {
        int startPosition = output.getWritePosition();

        output.putLong(startTime);
        output.putLong(duration);
        output.put(data, 0, dataLength);

        // The count is the bytes written since startPosition: 16 for the two longs plus
        // dataLength. For example, 16 + 160 gives 176.
        return output.getCountFromMarkedPosition(startPosition);
    }

    @Override
    public String toString() {
        return "AudioFrame{" +
                "StartTime=" + startTime +
                ", Duration=" + duration +
                ", DataLength=" + (data == null ? 0 : data.length) +
                '}';
    }
}
