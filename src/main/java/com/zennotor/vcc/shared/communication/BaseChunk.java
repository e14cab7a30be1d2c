package com.zennotor.vcc.shared.communication;

import com.zennotor.util.serializationstream.ReadableStream;

/**
 * One part of a frame that may have been split for transport: its number and the number of parts.
 * A frame of a single part is not chunked.
 */
public class BaseChunk {
    protected final int chunkNo;
    protected final int chunkCount;
    protected final ReadableStream chunkData;
    protected final byte[] chunkBytes;

    public BaseChunk(int chunkNo, int chunkCount, ReadableStream data) {
        this.chunkNo = chunkNo;
        this.chunkCount = chunkCount;
        this.chunkData = data;
        this.chunkBytes = null;
    }

    public BaseChunk(int chunkNo, int chunkCount, byte[] data) {
        this.chunkNo = chunkNo;
        this.chunkCount = chunkCount;
        this.chunkData = null;
        this.chunkBytes = data;
    }

    public boolean isChunked() {
        return chunkCount > 1;
    }

    public int getChunkNo() {
        return chunkNo;
    }

    public int getChunkCount() {
        return chunkCount;
    }
}
