package com.zennotor.vcc.shared.communication;

import com.zennotor.util.serializationstream.ReadableStream;
import com.zennotor.util.serializationstream.SerializationStream;
import com.zennotor.vcc.shared.media.MediaSample;
import com.zennotor.vcc.shared.media.TransportVideoFrame;
import com.zennotor.vcc.shared.transmission.TransmissionContentTypes;

/**
 * The parts of one chunked video frame (one sequence number) collected until all have arrived;
 * then merged in chunk order into the frame's buffer. Frames sort by sequence number.
 */
class ChunkedFrame implements Comparable<ChunkedFrame> {
    final int chunksCount;
    final int seqNo;
    final long timestamp;
    private final SerializationStream serializationBuffer;
    private final byte[][] parts;
    private int received;

    ChunkedFrame(int chunksCount, int seqNo, long timestamp, SerializationStream serializationBuffer) {
        this.chunksCount = chunksCount;
        this.seqNo = seqNo;
        this.timestamp = timestamp;
        this.serializationBuffer = serializationBuffer;
        this.parts = new byte[chunksCount][];
    }

    /** Stores a part; a part already held, or out of range, is ignored. */
    void AddPart(TransportVideoFrame frame) {
        int no = frame.ChunkNo;
        if (no < 0 || no >= chunksCount || parts[no] != null) {
            return;
        }
        ReadableStream data = frame.dataBuffer;
        parts[no] = data != null ? data.getRemaining() : frame.Data;
        received++;
    }

    boolean isComplete() {
        return received == chunksCount;
    }

    SerializationStream getSerializationBuffer() {
        return serializationBuffer;
    }

    MediaSample ToMediaSample() {
        for (byte[] part : parts) {
            serializationBuffer.put(part, 0, part.length);
        }
        return new MediaSample(timestamp, serializationBuffer.slice(), TransmissionContentTypes.Video);
    }

    @Override
    public int compareTo(ChunkedFrame other) {
        return Integer.compare(seqNo, other.seqNo);
    }
}
